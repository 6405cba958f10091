/*
 * Prints quiz items built from the ontology's class names to standard output. For every ordered
 * pair of named classes, it gets an integer score from S.matches and checks the pair against one
 * of five length bands. A pair is printed when both names fall in the same band, the score passes
 * that band's threshold, the names differ, and the first class has a comment. Each printed item
 * shows the first class as the key, its comment, and the second class as the distractor.
 */
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;

import org.apache.jena.ontology.OntClass;
import org.apache.jena.ontology.OntModel;

public class Annotation {
	
	Smilarity S = new Smilarity();

	public void AnnotaionQuestion(OntModel model, FileWriter writer) throws IOException {
		Iterator<OntClass> i = model.listNamedClasses();
		while (i.hasNext()) {
			OntClass cls = i.next();
			   String name= cls.getLocalName();
               
			// A fresh iterator over all classes is made for each outer class, so both (A,B) and
			// (A,B)'s reverse are visited, and each class is also paired with itself.
			Iterator<OntClass> s = model.listNamedClasses();
			while (s.hasNext()) {
				OntClass clss = s.next();
			    String name1= clss.getLocalName();
			    
			    int matching = S.matches(name,name1);
			    
			    // The bands take name lengths below 5, 6 to 9, 11 to 14, 16 to 19, and above 20,
			    // with score thresholds above 2, 4, 8, 13 and 15. A length fixes a single band, so
			    // a pair prints at most once. Example: "Cat" and "Car" are both length 3, so they
			    // print if matching is 3 or more.
			    if (name.length()<5 && name1.length()<5 &&matching>2)
			    {
			    	 if (!name.equals(name1))
				       {
					    	// Passing null to getComment accepts a comment in any language.
					    	String anno = cls.getComment(null);
					    	 if ((anno!=null))
						       {
				        	System.out.print("this is class         "+name+"\n");
				        	System.out.print("this is annot of key      "+anno+"\n");
				        	System.out.print("this is distractor         "+name1+"\n");
				            System.out.print("\n");
						       }
			    		}
		    	}
			    
			    if (name.length()>5 && name1.length()>5 &&name.length()<10 && name1.length()<10 && matching>4)
			    {   
			    	 if (!name.equals(name1))
				       {
					    	String anno = cls.getComment(null);
					    	 if ((anno!=null))
						       {
				        	System.out.print("this is class         "+name+"\n");
				        	System.out.print("this is annot of key      "+anno+"\n");
				        	System.out.print("this is distractor         "+name1+"\n");
				            System.out.print("\n");
						       }
				    	}
			    		}
			    
			    if (name.length()>10 && name1.length()>10 && name.length()<15 && name1.length()<15 &&matching>8)
			    {   
			    	 if (!name.equals(name1))
				       {
					    	String anno = cls.getComment(null);
					    	 if ((anno!=null))
						       {
				        	System.out.print("this is class         "+name+"\n");
				        	System.out.print("this is annot of key      "+anno+"\n");
				        	System.out.print("this is distractor         "+name1+"\n");
				            System.out.print("\n");
						       }
			    		}
			    		}
			    
			    if (name.length()>15 && name1.length()>15 && name.length()<20 && name1.length()<20 &&matching>13)
			    {   
			    	 if (!name.equals(name1))
				       {
					    	String anno = cls.getComment(null);
					    	 if ((anno!=null))
						       {
				        	System.out.print("this is class         "+name+"\n");
				        	System.out.print("this is annot of key      "+anno+"\n");
				        	System.out.print("this is distractor         "+name1+"\n");
				            System.out.print("\n");
						       }
			    		}
			    		}
			    
			    // Unlike the other bands, this band checks only the first name's length.
			    if (name.length()>20 && matching>15)
			    {   
			    	 if (!name.equals(name1))
				       {
					    	String anno = cls.getComment(null);
					    	 if ((anno!=null))
						       {
				        	System.out.print("this is class         "+name+"\n");
				        	System.out.print("this is annot of key      "+anno+"\n");
				        	System.out.print("this is distractor         "+name1+"\n");
				            System.out.print("\n");
						       }
			    		}
			    }		
			}
	}
	}}
