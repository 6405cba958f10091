/**
 * Compares two names character by character.
 */
public class Smilarity {

	/**
	 * Returns the number of positions, up to the shorter name's length, at which a and b hold the
	 * same character.
	 */
	public int matches(String a, String b) {
		int count = 0;
		for (int idx = 0; idx < Math.min(a.length(), b.length()); idx++) {
			if (a.charAt(idx) == b.charAt(idx)) {
				count++;
			}
		}
		return count;
	}
}
