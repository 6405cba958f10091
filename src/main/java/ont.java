import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.jena.ontology.OntModel;
import org.apache.jena.ontology.ProfileRegistry;
import org.apache.jena.rdf.model.ModelFactory;

public class ont {

	/**
	 * args[1] and args[2] are always read, so three arguments are needed even though args[0] has a
	 * default. args[3], the text-output file, is optional and has a default too.
	 */
	public static void main(String[] args) throws IOException {

		String path = args.length > 3 ? args[3] : "/Users/sample/Downloads/english.txt";
		FileReader reader = new FileReader(path);
		// Opening a FileWriter truncates the file at path.
		FileWriter writer = new FileWriter(path);

		OntModel model = ModelFactory.createOntologyModel(ProfileRegistry.OWL_DL_LANG);

		String filePath = args.length > 0 ? args[0] : "/Users/sample/Downloads/onto.owl";
		model.read(filePath);

		OntUtil ontutil = new OntUtil();
		ArrayList<QuestionForm> AllQuestionGenerated = new ArrayList<QuestionForm>();

		// Questions are collected in the order super, sub, disjoint.
		ArrayList<QuestionForm> QuestionsWithSuper = ontutil.generateQuestionWithSuperClassesIndividuals(model,
				args[1], args[2]);
		for (QuestionForm q : QuestionsWithSuper) {
			AllQuestionGenerated.add(q);
		}

		ArrayList<QuestionForm> QuestionsWithSub = ontutil.generateQuestionWithSubClassesIndividuals(model, args[1],
				args[2]);
		for (QuestionForm q : QuestionsWithSub) {
			AllQuestionGenerated.add(q);
		}

		ArrayList<QuestionForm> QuestionsWithDis = ontutil.generateQuestionWithDisClassesIndividuals(model, args[1],
				args[2]);
		for (QuestionForm q : QuestionsWithDis) {
			AllQuestionGenerated.add(q);
		}

		ObjectMapper mapper = new ObjectMapper();
		// The output name is args[1] and args[2] joined with no separator, so "out/" and "q.json"
		// give "out/q.json". Jackson writes the list as a JSON array.
		mapper.writeValue(new File(args[1] + args[2]), AllQuestionGenerated);

		// The text questions go to the writer, then closing it makes what they wrote reach the file.
		Termenology termenology = new Termenology();
		termenology.generateQuestion(model, writer);
		termenology.generateQuestion1(model, writer);
		new property().generateQuestionWithproperty6(model, writer);
		new Annotation().AnnotaionQuestion(model, writer);
		writer.close();
		reader.close();
	}

}
