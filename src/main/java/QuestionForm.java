import java.util.ArrayList;

/**
 * One multiple-choice question: its stem, the strategy that made it and its choices. Jackson
 * writes the public fields.
 */
public class QuestionForm {
	public String questionBody;
	public String strategy;
	public ArrayList<Choice> choices = new ArrayList<Choice>();
}
