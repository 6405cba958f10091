import java.io.FileWriter;
import java.io.IOException;

import org.apache.jena.ontology.ObjectProperty;
import org.apache.jena.ontology.OntClass;
import org.apache.jena.ontology.OntModel;
import org.apache.jena.ontology.OntResource;
import org.apache.jena.util.iterator.ExtendedIterator;

public class property {
	/**
	 * Counts the disjoint classes seen for the current range and is reset for each range.
	 */
	int k=0;

	/**
	 * For each object property, prints a tab-separated domain, property and range line per range,
	 * then one line per class disjoint with the domain.
	 */
	public void generateQuestionWithproperty6(OntModel model, FileWriter writer) throws IOException {
		String key = null;
	
			ExtendedIterator<ObjectProperty >pro = model.listObjectProperties();
			while(pro.hasNext())
			{
				 ObjectProperty pop =pro.next();
				// Each property has its own catch, so an exception skips only the rest of that
				// property. Write errors are passed on.
				try {
				 OntResource   domain = pop.getDomain();
				ExtendedIterator<? extends OntResource> clss = pop.listRange();
				while(clss.hasNext())
				{
					 k=0;
					 OntResource range= clss.next();
					 key = domain.getLocalName()+"\t"+pop.getLocalName()+"\t"+range.getLocalName()+"\n";
					 if (key != null) {
							System.out.print(key);

				 }
			
			ExtendedIterator<? extends OntClass> disjoints =  domain.asClass().listDisjointWith();
			
			while (disjoints.hasNext()) {

				OntClass dist = disjoints.next();
				if (dist !=null) {
				
				String distractor =dist.getLocalName()+"\t"+pop.getLocalName()+"\t"+range.getLocalName()+"\n";
			
					System.out.print(distractor);
					
					// only the first distractor of each range is written out
					if (k==0){
						// The key line is written only when the domain has at least one disjoint
						// class.
						writer.write(key);
						writer.write(distractor);
						
					 }
					k++;
				}
			
			}

		}}
		catch (RuntimeException nse) {
			
		}
		}
		
	}
}
