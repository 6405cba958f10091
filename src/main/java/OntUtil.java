import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.apache.jena.ontology.Individual;
import org.apache.jena.ontology.OntClass;
import org.apache.jena.ontology.OntModel;
import org.apache.jena.util.iterator.ExtendedIterator;

public class OntUtil {

	/*
	 * This class generates questions from an ontology, combining the available
	 * questionBody templates, key/choices generation algorithms, and left/right
	 * contexts for stems.
	 */

	// Template placeholders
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

	// Replacement options for the stem: "CLASS_NAME" uses the class name,
	// "LABEL" uses the shortest label, any other value is used as is.
	public static final String ALG_CLASSNAME = "CLASS_NAME";
	public static final String ALG_LABEL = "LABEL";
	// stem generation
	public static final String LEFT_CONTEXT_CLASSNAME = "";
	public static final String LEFT_CONTEXT_LABEL = "of ";
	public static final String RIGHT_CONTEXT_CLASSNAME = "";
	public static final String RIGHT_CONTEXT_LABEL = "";

	public static void x() {
		System.out.print("hello");
	}

	/**
	 * Set by keyInd1 and overwritten on every call, so it holds the key of the last class
	 * processed.
	 */
	String IndKey = null;
	int f;

	/**
	 * Builds the stem of the question by replacing the concept placeholder in the
	 * template with the class name, the shortest label of the class, or the given
	 * replacement string.
	 */
	public static String createStem(OntClass cls, String template, String replacement) {
		// Get set of labels
		String language = null;
		String label = null;
		// A null language lists labels in every language.
		Iterator lbls = cls.listLabels(language);
		// The strict comparison below keeps the first of several equally short labels.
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
		// Option names are matched ignoring case, so "label" also selects the label branch.
		if (replacement.equalsIgnoreCase(ALG_CLASSNAME)) {
			// Get class name as a replacement
			replace = cls.getLocalName() + "";
		} else if (replacement.equalsIgnoreCase(ALG_LABEL)) {
			// Use label
			// there are no labels
			if (label == null) {
				// Concatenating with "" turns a null local name into the text "null".
				replace = cls.getLocalName() + "";
			} else {
				// create string using the label value
				replace = "of " + label;
			}
		} else {
			// use hardcoded string
			replace = replacement;
		}
		// Only the first placeholder is filled. In the replacement, '$' and '\' are read as group
		// references and escapes. Example: class Dog with TEMPLATE_CONCEPTTODEFINITION and
		// CLASS_NAME gives "Which of the following definitions describes the concept Dog?". With
		// LABEL and label "dog" it gives "...the concept of dog?".
		String result = template.replaceFirst(CONCEPT, replace);
		return result;
	}

	/**
	 * Builds one question per named class. The key is the class's first direct instance, and the
	 * distractors are direct instances of its direct sub classes.
	 */
	public ArrayList<QuestionForm> generateQuestionWithSubClassesIndividuals(OntModel model, String path, String filename)
			throws IOException {
		ArrayList<QuestionForm> allQuestions = new ArrayList<QuestionForm>();

		Iterator<OntClass> i = model.listNamedClasses(); // list all classes in the ontology
		OntClass concept = null;
		while (i.hasNext()) {
			concept = i.next();
			String stem = createStem(concept, TEMPLATE_CONCEPTTODEFINITION, ALG_CLASSNAME);
			QuestionForm question = new QuestionForm();
			question.questionBody = stem;
			// The key is added first and only the later sort moves it.
			String key = keyInd1(concept, model);

			question.choices.add(new Choice(key, true));
			question.strategy = "class-based Strategy with sub Individuals";

			
			// Each direct sub class adds up to three distractors, so a question can hold more than
			// four choices.
			ExtendedIterator<OntClass> subs = concept.listSubClasses(true);
			while (subs.hasNext()) {

				OntClass currentSubConcept = subs.next();
				ArrayList<String> distractorsList = new ArrayList<String>();
				try {
					ExtendedIterator<Individual> individualsClasses = (ExtendedIterator<Individual>) currentSubConcept.listInstances(true);
					while (individualsClasses.hasNext()) {
						Individual individal = individualsClasses.next();
						String dist = individal.getLocalName();
						distractorsList.add(dist);
					}
					// Picks at random without repetition. Math.random() * 100 gives 0 to 99, so
					// with 4 instances a draw of 57 picks index 1. When the list is empty the
					// modulo throws. The catch then ends this sub class's picks and keeps the
					// choices already added, so two instances give two distractors.
					for (int idx = 0; idx < 3; idx++) { // take only 3
						int nxtIndx = (int) (Math.random() * 100) % distractorsList.size();
						String choiceTxt = distractorsList.get(nxtIndx);
						distractorsList.remove(nxtIndx);
						question.choices.add(new Choice(choiceTxt, false));
					}
				} catch (Exception nse) {
				}
			}
			// Keeps only questions holding the key and at least three distractors.
			if (question.choices.size() > 3) {

				// Without this reordering the key, added first, would always be the first choice.
				Collections.shuffle(question.choices);
				allQuestions.add(question);
			}
		}

		return allQuestions;
	}

	/**
	 * Same scheme as the sub class version, with distractors taken from the direct instances of
	 * the direct super classes.
	 */
	public ArrayList<QuestionForm> generateQuestionWithSuperClassesIndividuals(OntModel model, String path,
			String filename) throws IOException {
		ArrayList<QuestionForm> allQuestions = new ArrayList<QuestionForm>();

		Iterator<OntClass> i = model.listNamedClasses(); // list all classes in the ontology
		OntClass concept = null;
		while (i.hasNext()) {
			concept = i.next();
			String stem = createStem(concept, TEMPLATE_CONCEPTTODEFINITION, ALG_CLASSNAME);
			QuestionForm question = new QuestionForm();
			question.strategy = "class-based Strategy with super Individuals";
			question.questionBody = stem;
			String key = keyInd1(concept, model);
			question.choices.add(new Choice(key, true));

			// Direct super classes only.
			Iterator<OntClass> superConcept = concept.listSuperClasses(true);
			while (superConcept.hasNext()) {
				OntClass currentSuperConcept = superConcept.next();
				ArrayList<String> distractorsList = new ArrayList<String>();
				try {
					ExtendedIterator<Individual> individualsClasses = (ExtendedIterator<Individual>) currentSuperConcept.listInstances(true);
					while (individualsClasses.hasNext()) {
						Individual individal = individualsClasses.next();
						String dist = individal.getLocalName();
						distractorsList.add(dist);
					}

					for (int idx = 0; idx < 3; idx++) { // take only 3
						int nxtIndx = (int) (Math.random() * 100) % distractorsList.size();
						String choiceTxt = distractorsList.get(nxtIndx);
						distractorsList.remove(nxtIndx);
						question.choices.add(new Choice(choiceTxt, false));
					}
				} catch (Exception nse) {
				}
			}

			if (question.choices.size() > 3) {
				Collections.shuffle(question.choices);
				allQuestions.add(question);
			}
		}

		return allQuestions;
	}

	/**
	 * Same scheme again, with distractors from classes declared disjoint with the concept.
	 */
	public ArrayList<QuestionForm> generateQuestionWithDisClassesIndividuals(OntModel model, String path,
			String filename) throws IOException {
		ArrayList<QuestionForm> allQuestions = new ArrayList<QuestionForm>();

		Iterator<OntClass> i = model.listNamedClasses(); // list all classes in the ontology
		OntClass concept = null;
		while (i.hasNext()) {
			concept = i.next();
			String stem = createStem(concept, TEMPLATE_CONCEPTTODEFINITION, ALG_CLASSNAME);
			QuestionForm question = new QuestionForm();
			question.strategy = "class-based Strategy with disjoint Individuals";
			question.questionBody = stem;
			String key = keyInd1(concept, model);
			question.choices.add(new Choice(key, true));

			Iterator<OntClass> disjointconcept = concept.listDisjointWith();
			while (disjointconcept.hasNext()) {
				OntClass currentDisjointConcept = disjointconcept.next();

				ArrayList<String> distractorsList = new ArrayList<String>();
				try {
					ExtendedIterator<Individual> individualsClasses = (ExtendedIterator<Individual>) currentDisjointConcept.listInstances(true);
					while (individualsClasses.hasNext()) {
						Individual individal = individualsClasses.next();
						String dist = individal.getLocalName();
						distractorsList.add(dist);
					}

					for (int idx = 0; idx < 3; idx++) { // take only 3
						int nxtIndx = (int) (Math.random() * 100) % distractorsList.size();
						String choiceTxt = distractorsList.get(nxtIndx);
						distractorsList.remove(nxtIndx);
						question.choices.add(new Choice(choiceTxt, false));
					}
				} catch (Exception nse) {
				}
			}

			if (question.choices.size() > 3) {
				Collections.shuffle(question.choices);
				allQuestions.add(question);
			}
		}

		return allQuestions;
	}

	/**
	 * Returns the local name of the first direct instance of c, or "None Of The Above" when c has
	 * none. The result is also kept in IndKey.
	 */
	public String keyInd1(OntClass c, OntModel model) throws NoSuchElementException {
		ExtendedIterator<Individual> classes = (ExtendedIterator<Individual>) c.listInstances(true);
		try {
			// On an empty iterator next() throws NoSuchElementException, which selects the
			// fallback.
			Individual cls = classes.next();
			IndKey = cls.getLocalName();

		} catch (NoSuchElementException nse) {
			IndKey = "None Of The Above";
		}

		return IndKey;
	}
}
