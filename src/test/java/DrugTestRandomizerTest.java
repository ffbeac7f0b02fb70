/*
 * Tests drive the employee windows through their own components. Each test builds or loads an
 * employeeList and passes it to Client.setEmployeeList before opening a window. It then finds text
 * fields and buttons by walking the component tree, and clicks them. Results are read from the
 * labels in the window's scroll-pane view and from a fresh employeeList, which the tests expect to
 * reload what was saved. The store folder is emptied before each test and every window is disposed
 * after it.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// the program's jobs, driven through its own windows; the store lands in target
public class DrugTestRandomizerTest {
	/**
	 * The folder the tests treat as the program's save location. It is built from the current
	 * user's name, and the tests read and write it directly.
	 */
	private static final File STORE = new File("C:/Users/"+System.getProperty("user.name")+
											   "/AppData/Roaming/DrugTest");
	
	@Before
	public void clearStore() {
		// listFiles returns null when the folder is absent, so the loop is skipped. The folder
		// delete works only once it is empty, which is why files go first.
		File[] files = STORE.listFiles();
		if(files != null)
			for(File f : files)
				f.delete();
		STORE.delete();
	}
	
	@After
	public void closeWindows() {
		// Disposing every window, dialogs included, keeps one test's windows out of the next
		// test's searches.
		for(Window w : Window.getWindows())
			w.dispose();
	}
	
	@Test
	public void sortPutsLeastTestedFirst() {
		// Counts 1,1,1,0 come back as 0,1,1,1: least tested first, with duplicates kept.
		assertEquals(Arrays.asList(0, 1, 1, 1), sorted(1, 1, 1, 0));
		assertEquals(Arrays.asList(0, 1, 2), sorted(2, 0, 1));
	}
	
	@Test
	public void startFallsBackToTextListAndViewShowsAllAfterQuery() throws Exception {
		// The folder must be recreated because clearStore removed it.
		STORE.mkdirs();
		write(new File(STORE, "employeeList.txt"), "Ann", "Ben");
		employeeList emp = new employeeList();
		assertEquals(Arrays.asList("Ann", "Ben"), texts(emp));
		
		Client.setEmployeeList(emp);
		Client client = new Client();
		assertEquals(Arrays.asList("Ann", "Ben"), shown(client));
		// The first text field found holds the count. Querying 1 leaves one shown name, and View
		// Employees brings both back, compared as sets so order is not checked.
		find(client, JTextField.class, null).setText("1");
		click(client, "Query");
		assertEquals(1, shown(client).size());
		click(client, "View Employees");
		assertEquals(new HashSet<String>(Arrays.asList("Ann", "Ben")), new HashSet<String>(shown(client)));
	}
	
	@Test
	public void queryPicksThatManyAndTestsThem() {
		employeeList emp = list(0, 0, 0);
		Client.setEmployeeList(emp);
		Client client = new Client();
		find(client, JTextField.class, null).setText("2");
		click(client, "Query");
		
		List<String> picked = shown(client);
		// Two distinct names out of three. Each picked label must now have tested 1 and the other
		// 0, and the list keeps all three.
		assertEquals(2, new HashSet<String>(picked).size());
		for(MyLabel l : emp)
			assertEquals(picked.contains(l.getText()) ? 1 : 0, l.getTested());
		assertEquals(3, emp.size());
	}
	
	@Test
	public void addSavesANameOnceEvenWithNoStoreFolder() {
		// The store folder is absent here. Two clicks of Add must still save Alice once and reload
		// her.
		Client.setEmployeeList(new employeeList());
		AddEmployee add = new AddEmployee();
		find(add, JTextField.class, null).setText("Alice");
		click(add, "Add");
		click(add, "Add");
		
		assertEquals(Arrays.asList("Alice"), shown(add));
		assertEquals(Arrays.asList("Alice"), texts(new employeeList()));
	}
	
	@Test
	public void addListAddsEveryLineAndCancelAddsNothing() throws Exception {
		// An absolute path, so the chooser is handed a full file.
		File names = write(new File("names.txt").getAbsoluteFile(), "Carol", "Dave");
		Client.setEmployeeList(new employeeList());
		AddEmployee add = new AddEmployee();
		
		// The timer starts before the click because the click blocks until the modal dialog
		// closes.
		answerChooser(names);
		click(add, "Add List");
		assertEquals(Arrays.asList("Carol", "Dave"), texts(Client.getEmployeeList()));
		answerChooser(null);
		click(add, "Add List");
		assertEquals(Arrays.asList("Carol", "Dave"), texts(Client.getEmployeeList()));
	}
	
	@Test
	public void removeDeletesClickedNameFromListAndStore() {
		Client.setEmployeeList(list(0, 0, 0));
		RemoveEmployee remove = new RemoveEmployee();
		// Validating lays out the labels so they get real bounds. Delete with nothing clicked must
		// leave the list unchanged.
		remove.validate();
		click(remove, "Delete");
		assertEquals(Arrays.asList("E0", "E1", "E2"), texts(Client.getEmployeeList()));
		
		JPanel view = view(remove);
		Component e1 = view.getComponent(1);
		// The click goes to the panel itself, at a point inside the second label, so it is the
		// panel that must map the point to E1.
		view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, 0,
				e1.getX() + 1, e1.getY() + e1.getHeight() / 2, 1, false));
		click(remove, "Delete");
		assertEquals(Arrays.asList("E0", "E2"), texts(Client.getEmployeeList()));
		assertEquals(Arrays.asList("E0", "E2"), texts(new employeeList()));
	}
	
	// an unsaved list of employees E0, E1, ... tested the given number of times
	private static employeeList list(int... tested) {
		employeeList emp = new employeeList();
		for(int t : tested) {
			// Names come from the running size: E0, E1, E2.
			MyLabel l = new MyLabel("E" + emp.size());
			l.setTested(t);
			emp.add(l);
		}
		return emp;
	}
	
	private static List<Integer> sorted(int... tested) {
		employeeList emp = list(tested);
		emp.sort();
		List<Integer> counts = new ArrayList<Integer>();
		for(MyLabel l : emp)
			counts.add(l.getTested());
		return counts;
	}
	
	private static List<String> texts(List<? extends Component> labels) {
		List<String> names = new ArrayList<String>();
		for(Component c : labels)
			names.add(((MyLabel) c).getText());
		return names;
	}
	
	// the panel in the frame's scroll pane, and the names it shows
	private static JPanel view(JFrame frame) {
		return (JPanel) find(frame, JScrollPane.class, null).getViewport().getView();
	}
	
	private static List<String> shown(JFrame frame) {
		return texts(Arrays.asList(view(frame).getComponents()));
	}
	
	// a text file with one name a line
	private static File write(File file, String... names) throws Exception {
		PrintWriter out = new PrintWriter(file);
		for(String n : names)
			out.println(n);
		out.close();
		return file;
	}
	
	private static void click(JFrame frame, String text) {
		find(frame, JButton.class, text).doClick();
	}
	
	// the first component of a type, with that text when text is not null
	private static <T extends Component> T find(Container root, Class<T> type, String text) {
		for(Component c : root.getComponents()) {
			// Depth-first, and the first match in component order wins. A non-null text casts to
			// AbstractButton, so text only suits button types.
			if(type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
				return type.cast(c);
			if(c instanceof Container) {
				T t = find((Container) c, type, text);
				if(t != null)
					return t;
			}
		}
		return null;
	}
	
	// answer the next open dialog with the file, or cancel it when file is null
	private static void answerChooser(final File file) {
		new Timer(100, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for(Window w : Window.getWindows()) {
					// Only showing dialogs are searched. The timer retries every 100 ms and stops
					// itself before answering, so one dialog is answered once.
					JFileChooser chooser = w instanceof JDialog && w.isShowing() ? find(w, JFileChooser.class, null) : null;
					if(chooser == null)
						continue;
					((Timer) e.getSource()).stop();
					if(file == null)
						chooser.cancelSelection();
					else {
						chooser.setSelectedFile(file);
						chooser.approveSelection();
					}
				}
			}
		}).start();
	}
}
