/**
 * One choice of a question; isKey marks the right answer.
 */
public class Choice {
	public String choiceText;
	public boolean isKey;

	public Choice(String choiceText, boolean isKey) {
		this.choiceText = choiceText;
		this.isKey = isKey;
	}
}
