/*
 * Main window of the drug test randomizer: it shows the employees, draws a requested number of
 * them for testing, and opens the add and remove windows. The list lives in the static empList.
 * The employeeList constructor loads it from disk when this class is first used. AddEmployee and
 * RemoveEmployee share it through getEmployeeList and setEmployeeList. Query and View Employees
 * each empty viewPanel, fill it with labels, then resize the frame by one pixel and back so the
 * new labels are laid out.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.EmptyBorder;

public class Client extends JFrame {
	private JPanel contentPane;
	private JTextField testNumber;
	private ArrayList<MyLabel> names;
	/**
	 * Created once, at class load, by reading the saved files. Every window edits this single
	 * object.
	 */
	private static employeeList empList = new employeeList();
	
	public static void main(String[] args) {
		Client frame = new Client();
		frame.setVisible(true);
	}

	public Client(){
		setTitle("Drug Test Randomizer");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 933, 545);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(new BorderLayout(0, 0));
		
		JPanel northPanel = new JPanel();
		contentPane.add(northPanel, BorderLayout.NORTH);
		
		MyLabel lblNewLabel = new MyLabel("Number to Test");
		
		testNumber = new JTextField();
		testNumber.setColumns(10);
		
		JButton Query = new JButton("Query");
		GroupLayout gl_northPanel = new GroupLayout(northPanel);
		gl_northPanel.setHorizontalGroup(
			gl_northPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_northPanel.createSequentialGroup()
					.addGap(23)
					.addComponent(lblNewLabel)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(testNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(Query)
					.addGap(168))
		);
		gl_northPanel.setVerticalGroup(
			gl_northPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_northPanel.createSequentialGroup()
					.addGap(6)
					.addGroup(gl_northPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblNewLabel)
						.addComponent(testNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(Query)))
		);
		northPanel.setLayout(gl_northPanel);
		
		JPanel eastPanel = new JPanel();
		contentPane.add(eastPanel, BorderLayout.EAST);
		
		JButton AddButton = new JButton("Add Employee ");
		
		JButton ViewButton = new JButton("View Employees");
		ViewButton.setFont(new Font("Tahoma", Font.BOLD, 11));
		
		JButton RemoveEmployeeButton = new JButton("Remove Employee");
		GroupLayout gl_eastPanel = new GroupLayout(eastPanel);
		gl_eastPanel.setHorizontalGroup(
			gl_eastPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_eastPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_eastPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(ViewButton, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
						.addComponent(AddButton)
						.addComponent(RemoveEmployeeButton))
					.addContainerGap())
		);
		gl_eastPanel.setVerticalGroup(
			gl_eastPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_eastPanel.createSequentialGroup()
					.addContainerGap()
					.addComponent(AddButton)
					.addGap(11)
					.addComponent(ViewButton)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(RemoveEmployeeButton)
					.addContainerGap(125, Short.MAX_VALUE))
		);
		gl_eastPanel.setAutoCreateGaps(true);
		eastPanel.setLayout(gl_eastPanel);
		
		JScrollPane viewScrollPane = new JScrollPane();
		contentPane.add(viewScrollPane, BorderLayout.CENTER);
		
		final JPanel viewPanel = new JPanel();
		viewScrollPane.setViewportView(viewPanel);
		// One column with ten pixels between rows.
		viewPanel.setLayout(new GridLayout(0, 1, 0, 10));
		
		Query.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewPanel.removeAll();
				// parseInt throws on text that is not an integer, and viewPanel has already been
				// emptied by then. Randomizer.random sorts by tested count, favors less-tested
				// entries, and calls test() on each pick, which moves it to the end of empList. It
				// returns at most the list size: asking for 5 from 3 employees gives 3.
				names = Randomizer.random(Integer.parseInt(testNumber.getText()), empList);
				for(MyLabel n : names) {
					// These are the list's own label objects, not copies.
					viewPanel.add(n);
				}
				// The one-pixel shrink and restore forces a new layout so the labels appear.
				int x = getHeight();
				setSize(getWidth(), getHeight()-1);
				setSize(getWidth(), x);
			}
		});
		
		ViewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewPanel.removeAll();
				// Shows the list's own labels. The other windows show copies so these stay here.
				for(MyLabel L : empList)
					viewPanel.add(L);
				int x = getHeight();
				setSize(getWidth(), getHeight()-1);
				setSize(getWidth(), x);
			}
		});
	
		AddButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The new window reads empList itself. This window is not redrawn afterwards, so
				// changes show after View Employees or Query.
				new AddEmployee();
			}
		});
		
		RemoveEmployeeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new RemoveEmployee();
			}
		});
		
		// show the current employee list
		viewPanel.removeAll();
		for(MyLabel L : empList)
			viewPanel.add(L);
		int x = getHeight();
		setSize(getWidth(), getHeight()-1);
		setSize(getWidth(), x);
		
	}
	
	public static employeeList getEmployeeList() {
		return empList;
	}
	/**
	 * Replaces the shared reference. Both editing windows pass back the object they got from
	 * getEmployeeList.
	 */
	public static void setEmployeeList(employeeList e) {
		empList = e;
	}
}
