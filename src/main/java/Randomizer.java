import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.JTextArea;

public class Randomizer {
	public static ArrayList<MyLabel> random(int nums, employeeList emp){
		ArrayList<MyLabel> employeeLabels = new ArrayList<MyLabel>();
		Random r = new Random();
		// Shuffling first gives equal test counts a random order, because sort never reorders
		// ties.
		Collections.shuffle(emp);
		emp.sort();
		
		// randomize using probability
		try {
			while(nums>0 && emp.size()>0) {
				nums--;
				// Removing each pick stops one query from choosing the same employee twice.
				employeeLabels.add(emp.remove(probability(r, emp)));
			}
		
			// testing the selected employee
			for(MyLabel l : employeeLabels){
				// Picks go back at the end with their count raised, so they sort later next time.
				emp.add(l);
				l.test();
			}
			
			//returning output
			return employeeLabels;
		} 
		
		// catching errors
		catch(Exception e) {
			JFrame err = new JFrame("ERROR");
			JTextArea errmsg = new JTextArea(e.getMessage());
			err.setSize(150, 150);
			err.add(errmsg);
			err.setVisible(true);
		}
		
		return null;
		
	}
	
	private static int probability(Random r, employeeList emp) {
		
		// build a list in which index x appears (size - x) times, so entries near
		// the front (tested less often after sorting) are more likely to be drawn
		try{
			// With 3 employees, index 0 appears 3 times, 1 twice and 2 once, giving chances of
			// 3/6, 2/6 and 1/6.
			ArrayList<Integer> index = new ArrayList<Integer>();
			for(int x = 0; x<emp.size(); x++)
				for(int y = emp.size(); y>x; y--)
					index.add(x);
			
			// probability method
			return index.get(r.nextInt(index.size()));
		} 
		catch(Exception e) {
			return 0;
		}
	}
}
