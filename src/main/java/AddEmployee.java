/*
 * Window for adding employee names to the list that Client shares with every window. The
 * constructor takes that list from Client.getEmployeeList and builds a split pane. The left side
 * holds the Add and Add List controls, and the right side holds a scrolling column of names that
 * refresh fills. Each button changes the list in place, then calls save and then refresh. save
 * hands the list back to Client and writes it to disk, and refresh rebuilds the view. Closing the
 * window disposes only this frame.
 */
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Scanner;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.EmptyBorder;

public class AddEmployee extends JFrame {

	private JPanel contentPane;
	private JTextField nameToAdd;
	/**
	 * The right-hand panel that refresh clears and refills on every change.
	 */
	private JPanel employeeDisplayPanel = new JPanel();
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					AddEmployee frame = new AddEmployee();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public AddEmployee() {
		setTitle("Add Employee");
		// Client's Add Employee button only constructs this frame, so this call is what makes it
		// appear.
		setVisible(true);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// This is the same object Client holds, so names added here are in the main window's list
		// at once.
		final employeeList emp = Client.getEmployeeList();
		
		setBounds(100, 100, 673, 419);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(new GridLayout(1, 0, 0, 0));
		
		JSplitPane splitPane = new JSplitPane();
		contentPane.add(splitPane);
		
		JPanel panel = new JPanel();
		splitPane.setLeftComponent(panel);
		
		JButton addName = new JButton("Add");
		
		nameToAdd = new JTextField();
		nameToAdd.setColumns(10);
		
		JButton addList = new JButton("Add List");
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(nameToAdd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(addName)
						.addComponent(addList))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addComponent(addName)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(nameToAdd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(99)
					.addComponent(addList)
					.addContainerGap(186, Short.MAX_VALUE))
		);
		panel.setLayout(gl_panel);
		
		JScrollPane scrollPane = new JScrollPane();
		splitPane.setRightComponent(scrollPane);
		
		JPanel headerPanel = new JPanel();
		scrollPane.setColumnHeaderView(headerPanel);
		
		MyLabel lblEmployees = new MyLabel("Employees");
		GroupLayout gl_headerPanel = new GroupLayout(headerPanel);
		gl_headerPanel.setHorizontalGroup(
			gl_headerPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_headerPanel.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblEmployees)
					.addContainerGap(248, Short.MAX_VALUE))
		);
		gl_headerPanel.setVerticalGroup(
			gl_headerPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_headerPanel.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(lblEmployees))
		);
		headerPanel.setLayout(gl_headerPanel);
		scrollPane.setViewportView(employeeDisplayPanel);
		// Zero rows means the grid grows by one row for each label added.
		employeeDisplayPanel.setLayout(new GridLayout(0, 1, 0, 0));
		refresh(emp);
		
		addName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A name is added only when no label already has exactly the same text. The list
				// is still saved and redrawn when the name is rejected.
				if(notIn(nameToAdd.getText(), emp))
					emp.add(new MyLabel(nameToAdd.getText()));
				
				save(emp);
				
				refresh(emp);
			}
		});
		
		addList.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Gets a File from FillChoose and disposes that window before reading the file.
				FillChoose f = new FillChoose();
				File list = f.getFile();
				f.dispose();
				
				// Each line of the file becomes a new label, with no duplicate check. Any
				// exception while opening or reading is swallowed, so lines read before a failure
				// stay in the list.
				try {
					Scanner kb = new Scanner(list);
					while(kb.hasNextLine())
						emp.add(new MyLabel(kb.nextLine()));
					kb.close();
				} catch(Exception e1) {/*Do Nothing*/}
				
				save(emp);
				
				refresh(emp);
			}
		});
	}
	
	/**
	 * Compares exact, case-sensitive text: "Ann" and "ann" count as different. An empty list
	 * always returns true.
	 */
	private boolean notIn(String text, employeeList emp) {
		for(MyLabel l:emp)
			if(l.getText().equals(text))
				return false;
		return true;
	}
	
	/**
	 * The list goes back to Client first, then is serialized whole, tested counts included, to
	 * employeeList.jos, the file employeeList's constructor reads first. Write failures are only
	 * printed.
	 */
	private void save(employeeList emp) {
		Client.setEmployeeList(emp);
		try {
			FileOutputStream fo = new FileOutputStream("C:/Users/"+System.getProperty("user.name")+
													   "/AppData/Roaming/DrugTest/employeeList.jos");
			ObjectOutputStream ow = new ObjectOutputStream(fo);
			ow.writeObject(emp);
			ow.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void refresh(employeeList emp) {
		employeeDisplayPanel.removeAll();
		// show copies, so the main window keeps its labels
		for(MyLabel l : emp)
			employeeDisplayPanel.add(new MyLabel(l.getText()));
		// Shrinking the height by one pixel and restoring it makes the frame lay out again, so the
		// rebuilt labels show.
		int x = getHeight();
		setSize(getWidth(), getHeight()-1);
		setSize(getWidth(), x);
	}
}
