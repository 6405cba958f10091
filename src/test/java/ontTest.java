/*
 * Runs ont.main once before any test, with standard output captured, then keeps that output, the
 * text file and every JSON question turned into one compact string in static fields. The tests
 * then only read these shared results, so the @BeforeAll step must finish first.
 * keyAndDistractorRules and createStemRules also load the sample ontology into their own model and
 * call OntUtil directly.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.jena.ontology.OntModel;
import org.apache.jena.ontology.ProfileRegistry;
import org.apache.jena.rdf.model.ModelFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Runs ont.main once on the sample ontology and checks the JSON file, the text file and standard
 * output.
 */
public class ontTest {

	static final String OWL = "src/test/resources/sample.owl";
	static final String NS = "http://example.org/sample#";
	/**
	 * Maps each parent class to its one expected subclass; the key set also doubles as the full
	 * set of sibling classes a Termenology question must name.
	 */
	static final Map<String, String> SUB_OF = Map.of("Car", "SportsCar", "Boat", "Sailboat", "Plane", "Jet");

	/**
	 * Because the field is static, JUnit makes one directory for the whole class, and every test
	 * reads the files written there.
	 */
	@TempDir
	static Path dir;
	static List<String> questions = new ArrayList<String>();
	static String text;
	static String out;

	@BeforeAll
	static void run() throws Exception {
		Path txt = Files.createFile(dir.resolve("english.txt"));
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// The real stream is saved and put back in finally, so output after the run goes to the
		// console again even if main throws.
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			// Arguments in order: ontology, output directory with a trailing slash, JSON file
			// name, and the path of the text file created empty just before.
			ont.main(new String[] { OWL, dir + "/", "q.json", txt.toString() });
		} finally {
			System.setOut(stdout);
		}
		out = buffer.toString("UTF-8");
		text = Files.readString(txt);
		// Each question as "strategy|stem|key|sorted distractors".
		for (JsonNode q : new ObjectMapper().readTree(dir.resolve("q.json").toFile())) {
			List<String> keys = new ArrayList<String>();
			// A TreeSet sorts the distractors, so the compared string does not depend on the
			// shuffled choice order. It also drops duplicate texts, so the size check below counts
			// distinct distractors.
			TreeSet<String> distractors = new TreeSet<String>();
			for (JsonNode c : q.get("choices")) {
				(c.get("isKey").asBoolean() ? keys : distractors).add(c.get("choiceText").asText());
			}
			assertEquals(1, keys.size());
			assertTrue(distractors.size() >= 3);
			// For example "class-based Strategy with sub Individuals|" + stem("Mammal") +
			// "|whale|[fido, rex, tom]", where the brackets and ", " come from TreeSet.toString.
			questions.add(q.get("strategy").asText() + "|" + q.get("questionBody").asText() + "|" + keys.get(0) + "|"
					+ distractors);
		}
	}

	static String stem(String concept) {
		// The expected stem is the template with its concept placeholder replaced by the given
		// text.
		return OntUtil.TEMPLATE_CONCEPTTODEFINITION.replace(OntUtil.CONCEPT, concept);
	}

	@Test
	void writesQuestionsOfTheThreeStrategies() {
		String mammal = "|" + stem("Mammal") + "|whale|";
		assertTrue(questions.contains("class-based Strategy with super Individuals" + mammal + "[coral, jellyfish, sponge]"),
				questions.toString());
		assertTrue(questions.contains("class-based Strategy with sub Individuals" + mammal + "[fido, rex, tom]"));
		assertTrue(questions.contains("class-based Strategy with disjoint Individuals" + mammal + "[fern, moss, oak]"));
	}

	@Test
	void keyAndDistractorRules() throws Exception {
		// LivingBeing has no individuals of its own.
		assertTrue(questions.contains(
				"class-based Strategy with sub Individuals|" + stem("LivingBeing") + "|None Of The Above|[coral, jellyfish, sponge]"));
		// Dog, Cat (super: whale only) and Animal (sub: whale only) have fewer than three distractors.
		for (String q : questions) {
			// These concepts are expected to produce no question at all under any strategy.
			assertFalse(q.contains(stem("Dog")) || q.contains(stem("Cat")) || q.contains(stem("Animal")), q);
		}
		// The key, added first, is shuffled: over 30 runs of each strategy it takes more than one place.
		OntModel model = ModelFactory.createOntologyModel(ProfileRegistry.OWL_DL_LANG);
		model.read(OWL);
		OntUtil ontutil = new OntUtil();
		Map<String, Set<Integer>> keyPlaces = new HashMap<String, Set<Integer>>();
		for (int run = 0; run < 30; run++) {
			// Each run rebuilds the questions of all three strategies from the same model, so only
			// the shuffle differs between runs.
			List<QuestionForm> all = new ArrayList<QuestionForm>(ontutil.generateQuestionWithSuperClassesIndividuals(model, null, null));
			all.addAll(ontutil.generateQuestionWithSubClassesIndividuals(model, null, null));
			all.addAll(ontutil.generateQuestionWithDisClassesIndividuals(model, null, null));
			for (QuestionForm q : all) {
				for (int idx = 0; idx < q.choices.size(); idx++) {
					if (q.choices.get(idx).isKey) {
						// Records, per strategy name, every index at which the key appeared.
						keyPlaces.computeIfAbsent(q.strategy, s -> new TreeSet<Integer>()).add(idx);
					}
				}
			}
		}
		// One entry per strategy proves that each of the three produced questions.
		assertEquals(3, keyPlaces.size());
		for (Set<Integer> places : keyPlaces.values()) {
			// More than one index means the key did not always stay where it was added.
			assertTrue(places.size() > 1, keyPlaces.toString());
		}
	}

	@Test
	void createStemRules() {
		OntModel model = ModelFactory.createOntologyModel(ProfileRegistry.OWL_DL_LANG);
		model.read(OWL);
		String template = OntUtil.TEMPLATE_CONCEPTTODEFINITION;
		assertEquals(stem("Dog"), OntUtil.createStem(model.getOntClass(NS + "Dog"), template, OntUtil.ALG_CLASSNAME));
		// Under ALG_LABEL, Dog's stem uses its label, while Cat's stem below falls back to the
		// class name.
		assertEquals(stem("of dog"), OntUtil.createStem(model.getOntClass(NS + "Dog"), template, OntUtil.ALG_LABEL));
		assertEquals(stem("Cat"), OntUtil.createStem(model.getOntClass(NS + "Cat"), template, OntUtil.ALG_LABEL));
		// Any other algorithm string is expected to be used as the concept text itself.
		assertEquals(stem("a pet"), OntUtil.createStem(model.getOntClass(NS + "Cat"), template, "a pet"));
	}

	/**
	 * Checks the Termenology questions: each sub class of Vehicle gets one, its first option is true
	 * and the other two name its siblings.
	 */
	static void assertTermenologyQuestions(String option, boolean sub) {
		// Each option has two groups, so the three options fill groups 1–6. For sub, "SportsCar is
		// subclass of Car" gives parent Car in group 2, and SUB_OF.get("Car") must equal group 1.
		// Groups 3 and 5 are the first words of the other two options.
		Matcher m = Pattern.compile("Which of the following Sentences true \\?\n" + option + "\n" + option + "\n" + option
				+ "\nnon of above\n").matcher(text);
		Set<String> parents = new TreeSet<String>();
		while (m.find()) {
			String parent = sub ? m.group(2) : m.group(1);
			assertEquals(SUB_OF.get(parent), sub ? m.group(1) : m.group(2), m.group());
			Set<String> siblings = new TreeSet<String>(List.of(parent, m.group(3), m.group(5)));
			assertEquals(SUB_OF.keySet(), siblings, m.group());
			parents.add(parent);
		}
		// Every parent in SUB_OF must have had at least one matching question.
		assertEquals(SUB_OF.keySet(), parents, text);
	}

	@Test
	void writesSubclassQuestion() {
		assertTermenologyQuestions("(\\w+) is subclass of (\\w+)", true);
	}

	@Test
	void writesSuperclassQuestion() {
		assertTermenologyQuestions("(\\w+) is superclass of (\\w+)", false);
	}

	@Test
	void writesPropertyLines() {
		assertTrue(out.contains("Herbivore\teats\tPlant\n"), out);
		assertTrue(out.contains("Carnivore\teats\tPlant\n") && out.contains("Plant\teats\tPlant\n"));
		// In the file, the Herbivore line must be directly followed by one of the other two lines.
		assertTrue(Pattern.compile("Herbivore\teats\tPlant\n(Carnivore|Plant)\teats\tPlant\n").matcher(text).find(), text);
	}

	@Test
	void printsAnnotationQuestions() {
		assertTrue(out.contains("this is class         Herbivore\nthis is annot of key      An animal that eats plants.\n"
				+ "this is distractor         Frugivore\n"), out);
	}

	@Test
	void annotationAndPropertyRules() {
		// Frugivore has no comment; Cat has one, but shares only two characters (the threshold) with Car.
		assertFalse(out.contains("this is class         Frugivore"));
		assertFalse(out.contains("this is class         Cat"));
		// Because . does not match a newline, exactly one line (the annotation line) sits between
		// class and distractor.
		Matcher m = Pattern.compile("this is class +(\\w+)\n.*\nthis is distractor +(\\w+)\n").matcher(out);
		while (m.find()) {
			assertFalse(m.group(1).equals(m.group(2)), m.group());
		}
		// Only the first of Herbivore's two disjoint classes is written to the file.
		assertFalse(text.contains("Carnivore\teats\tPlant\n") && text.contains("\nPlant\teats\tPlant\n"), text);
	}
}
