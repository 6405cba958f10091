import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.apache.jena.ontology.OntClass;
import org.apache.jena.ontology.OntModel;

public class Termenology {

	/*
	 * This class generates terminology questions about the subclass and
	 * superclass relations between the classes of an ontology.
	 */

//	 Template placeholders
	// used as marker for static snippets that will be replaced using a template.
	public static final String CONCEPT = "<AAAAA>";
	public static final String RESPONSE_PAIR_A = "<RESPONSEPAIRAAAAA>";
	public static final String RESPONSE_PAIR_B = "<RESPONSEPAIRBBBBB>";
	public static final String RELATION = "<RRRRR>";

	// Template asking for the definition of a concept
	public static final String TEMPLATE_CONCEPTTODEFINITION = "Which of the following definitions describes the concept <AAAAA>?";

	// Template asking for the concept matching a definition
	public static final String TEMPLATE_DEFINITIONTOCONCEPT = "Read the paragraph and decide which one of the following concepts it defines:\n <div class=\"stemparagraph\"> \"<AAAAA>\" </div>";
	public static final String TEMPLATE_WHICHEXAMPLEDEMONSTRATES = "Which one of the following examples demonstrates the concept <AAAAA>?";
	public static final String TEMPLATE_PARAGRAPHTOCONCEPT = "Analyze the following text and decide which one of the following words is a correct replacement for the blank space in the text:\n <div class=\"stemparagraph\"> \"<AAAAA>\" </div>";
	public static final String TEMPLATE_DEFINITIONTOSUPERCONCEPT = "Read the paragraph and decide which one of the following concepts generalize the concept defined by it:\n <div class=\"stemparagraph\"> \"<AAAAA>\" </div>";
	public static final String TERMONOLOGY_STEM1 = "Class <AAAAA>is a subclass of";
	public static final String TERMONOLOGY_KEY = "<AAAAA>";
	public static final String TERMONOLOGY_STEM2 = "Class <AAAAA>is a super of";
	public static final String TERMONOLOGY_DIST = "<AAAAA>";

	// Replacement options for the stem: "CLASS_NAME" uses the class name,
	// "LABEL" uses the shortest label, any other value is used as is.
	public static final String ALG_CLASSNAME = "CLASS_NAME";
	public static final String ALG_LABEL = "LABEL";
	// stem generation
	public static final String LEFT_CONTEXT_CLASSNAME = "";
	public static final String LEFT_CONTEXT_LABEL = "of ";
	public static final String RIGHT_CONTEXT_CLASSNAME = "";
	public static final String RIGHT_CONTEXT_LABEL = "";

	String IndKey = null;
	int keyCount = 0;
	int distCount = 0;
	int noncount = 0;

	/**
	 * Builds the stem of the question by replacing the concept placeholder in the
	 * template with the class name, the shortest label of the class, or the given
	 * replacement string.
	 */
	public static String createStem(OntClass cls, String template, String replacement) {
		// Get set of labels
		String language = null;
		String label = null;
		Iterator lbls = cls.listLabels(language);
		while (lbls.hasNext()) {
			String newLabel = lbls.next().toString();
			if (label == null) { // init
				label = newLabel;
			} else if (label.length() > newLabel.length()) // heuristic to get shorter labels
			{
				label = newLabel;
			}
		}

		String replace = null;
		if (replacement.equalsIgnoreCase(ALG_CLASSNAME)) {
			// Get class name as a replacement
			replace = cls.getLocalName() + "";
		} else if (replacement.equalsIgnoreCase(ALG_LABEL)) {
			// Use label
			// there are no labels
			if (label == null) {
				replace = cls.getLocalName() + "";
			} else {
				// create string using the label value
				replace = "of " + label;
			}
		} else {
			// use hardcoded string
			replace = replacement;
		}
		String result = template.replaceFirst(CONCEPT, replace);
		return result;
	}

	/**
	 * Writes questions for each named class that has sub classes. A NoSuchElementException from
	 * one class skips only that class.
	 */
	public void generateQuestion(OntModel model, FileWriter writer) throws IOException {
		Iterator<OntClass> i = model.listNamedClasses();
		while (i.hasNext()) {
			OntClass cls = i.next();

			if (cls.hasSubClass()) {
				try {
					hasSub(cls, writer);
				} catch (NoSuchElementException nse) {
				}
			}
		}
	}

	/**
	 * For each direct sub class curr of c, writes one question. The options are s stated as a sub
	 * class of curr, then the first two other sub classes of c stated the same way, then "non of
	 * above".
	 */
	public void hasSub(OntClass c, FileWriter write) throws IOException {
		Iterator<OntClass> subs = c.listSubClasses(true);
		while (subs.hasNext()) {
			OntClass curr = subs.next();
			// s is the last direct sub class of curr, or null when curr has none.
			String s = null;
			if (curr.hasSubClass()) {
				s = hasSub2(curr);
			}

			try {
				// The siblings come from a list of their own, so every sub class of c becomes curr.
				// With fewer than two siblings, get throws and the catch skips the write.
				ArrayList<OntClass> siblings = new ArrayList<>(c.listSubClasses(true).toList());
				siblings.remove(curr);
				OntClass diss = siblings.get(0);
				String disst1 = diss.getLocalName();
				OntClass diss2 = siblings.get(1);
				String disst2 = diss2.getLocalName();

				// Nothing is written for a curr without sub classes of its own.
				if (s != null) {
					String Question = "Which of the following Sentences true ?";
					String op1 = s + " is subclass of " + curr.getLocalName();
					String op2 = disst1 + " is subclass of " + curr.getLocalName();
					String op3 = disst2 + " is subclass of " + curr.getLocalName();
					write.write(Question);
					write.write("\n");
					write.write(op1);
					write.write("\n");
					write.write(op2);
					write.write("\n");
					write.write(op3);
					write.write("\n");
					write.write("non of above");
					write.write("\n");
				}
			} catch (RuntimeException e) {
			}

		}
	}

	/**
	 * Returns the local name of the last direct sub class listed, or null when there is none.
	 */
	public String hasSub2(OntClass c) {
		String key = null;

		Iterator<OntClass> subs = c.listSubClasses(true);
		while (subs.hasNext()) {
			OntClass curr = subs.next();
			key = curr.getLocalName();
		}
		return key;
	}

	/**
	 * Same walk as generateQuestion, writing superclass statements through hasSubb.
	 */
	public void generateQuestion1(OntModel model, FileWriter writer) throws IOException {
		Iterator<OntClass> i = model.listNamedClasses();
		while (i.hasNext()) {
			OntClass cls = i.next();

			if (cls.hasSubClass()) {
				try {
					hasSubb(cls, writer);
				} catch (NoSuchElementException nse) {
				}
			}
		}
	}

	/**
	 * Superclass form of hasSub. The options name curr, then the first two other sub classes of c,
	 * as super class of s. Example: curr "Dog" and s "Puppy" give "Dog is superclass of Puppy" as
	 * the first option.
	 */
	public void hasSubb(OntClass c, FileWriter write) throws IOException {
		Iterator<OntClass> subs = c.listSubClasses(true);
		while (subs.hasNext()) {
			OntClass curr = subs.next();
			String s = null;
			if (curr.hasSubClass()) {
				s = hasSub2(curr);
			}

			try {
				// Siblings from a list of their own, as in hasSub.
				ArrayList<OntClass> siblings = new ArrayList<>(c.listSubClasses(true).toList());
				siblings.remove(curr);
				OntClass diss = siblings.get(0);
				String disst1 = diss.getLocalName();
				OntClass diss2 = siblings.get(1);
				String disst2 = diss2.getLocalName();

				if (s != null) {
					String Question = "Which of the following Sentences true ?";
					String op1 = curr.getLocalName() + " is superclass of " + s;
					String op2 = disst1 + " is superclass of " + s;
					String op3 = disst2 + " is superclass of " + s;
					write.write(Question);
					write.write("\n");
					write.write(op1);
					write.write("\n");
					write.write(op2);
					write.write("\n");
					write.write(op3);
					write.write("\n");
					write.write("non of above");
					write.write("\n");
				}
			} catch (RuntimeException e) {
			}
		}
	}
}
