import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Employee labels with their test counts. The saved object file is read first; failing that, a
 * text file with one name per line.
 */
public class employeeList extends ArrayList<MyLabel> {
	private static final long serialVersionUID = -7392349342722850316L;
	
	public employeeList() {
		// read from object stream, closing the file whether the read succeeds or throws
		try (FileInputStream fin = new FileInputStream("C:/Users/"+System.getProperty("user.name")+
													  "/AppData/Roaming/DrugTest/employeeList.jos")) {
			ObjectInputStream oin = new ObjectInputStream(fin);
			// Reading this back does not run this constructor: ArrayList is serializable, so only
			// the nearest non-serializable superclass constructor runs, and loading cannot
			// recurse.
			ArrayList<MyLabel> temp = (ArrayList<MyLabel>) oin.readObject();
			for(MyLabel t : temp)
				add(t);
		} catch(FileNotFoundException e) {
			// This could happen in the first creation of the app, i.e. no file or record found
			System.err.println("NO JAVA OBJECT FOUND");
			// Creates the folder so a later save can write the object file.
			new File("C:/Users/"+System.getProperty("user.name")+"/AppData/Roaming/DrugTest").mkdirs();
			try {
				// fall back to a plain text list of names
				Scanner in = new Scanner(new File("C:/Users/"+System.getProperty("user.name")+
						                          "/AppData/Roaming/DrugTest/employeeList.txt"));
				while(in.hasNextLine())
					add(new MyLabel(in.nextLine()));
				in.close();
			} catch(FileNotFoundException ex) {
				// neither the object file nor the text file exists
				System.err.println("NO RECORDS FOUND");
			} catch(Exception ex) {
				// this is here as a standby if an error happens with files
				System.err.println("TEXT FILE READER FAILURE");
			}
		} catch(Exception e) {
			// the object file exists but could not be read
			System.err.println("FATAL: FILE OBJECT STREAM");
			e.printStackTrace();
		}
	}
	
	/**
	 * Resets counts in memory only. Nothing is saved here.
	 */
	public void clearTests() {
		for(MyLabel l : this)
			l.setTested(0);
	}
	//testing
	public static void main(String[] args) throws Exception {
		new employeeList();
	}
	
	/**
	 * Ascending by test count. It swaps only on strictly greater, so equal counts keep their
	 * order.
	 */
	public void sort() {
		for(int x = 0; x < this.size()-1; x++)
			for(int y = 0; y<this.size()-1-x; y++)
				if( this.get(y).getTested() > this.get(y+1).getTested() ) {
					MyLabel t = this.get(y);
					this.set( y, this.get(y+1) );
					this.set( y+1, t );
				}
	}
}
