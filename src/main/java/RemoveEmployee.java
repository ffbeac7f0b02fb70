/*
 * Window for deleting employees from the list that Client shares. It shows a copy of each name in
 * ViewPanel. A click turns the label under the mouse blue and every other label black. Delete
 * removes, for each blue label, the list entry at that label's index in the panel. It then calls
 * update, which rebuilds the view and saves the list. Closing the window sets every label's colour
 * back to black.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class RemoveEmployee extends JFrame {

	private JPanel contentPane;
	/**
	 * The label at component index i shows emp.get(i), because update adds copies in list order.
	 * Delete depends on that match.
	 */
	private JPanel ViewPanel = new JPanel();
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					RemoveEmployee frame = new RemoveEmployee();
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
	public RemoveEmployee() {
		setTitle("Remove Employee");
		final employeeList emp = Client.getEmployeeList();
		setVisible(true);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);
		
		JScrollPane employeesScrollPane = new JScrollPane();
		contentPane.add(employeesScrollPane, BorderLayout.CENTER);
		
		JPanel ScollPaneHeader = new JPanel();
		employeesScrollPane.setColumnHeaderView(ScollPaneHeader);
		
		MyLabel lblEmployees = new MyLabel("Employees");
		ScollPaneHeader.add(lblEmployees);
		
		ViewPanel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				for(Component c : ViewPanel.getComponents())
					c.setForeground(Color.BLACK);
				// getComponentAt returns the label under the point, or the panel itself when the
				// click misses every label.
				ViewPanel.getComponentAt(e.getPoint()).setForeground(Color.BLUE);
			}
		});
		
		employeesScrollPane.setViewportView(ViewPanel);
		ViewPanel.setLayout(new GridLayout(0, 1, 0, 0));
		
		JPanel Eastpanel = new JPanel();
		contentPane.add(Eastpanel, BorderLayout.EAST);
		
		JButton Delete = new JButton("Delete");
		GroupLayout gl_Eastpanel = new GroupLayout(Eastpanel);
		gl_Eastpanel.setHorizontalGroup(
			gl_Eastpanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Eastpanel.createSequentialGroup()
					.addContainerGap()
					.addComponent(Delete)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_Eastpanel.setVerticalGroup(
			gl_Eastpanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Eastpanel.createSequentialGroup()
					.addGap(29)
					.addComponent(Delete)
					.addContainerGap(199, Short.MAX_VALUE))
		);
		Eastpanel.setLayout(gl_Eastpanel);
		
		Delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for(Component c : ViewPanel.getComponents())
					if(c.getForeground().equals(Color.BLUE)) {
						// the view shows copies: remove the employee at the copy's place
						emp.remove(ViewPanel.getComponentZOrder(c));
						Client.setEmployeeList(emp);
						// update replaces the labels with new black ones, so the selection is
						// cleared after a delete.
						update(emp);
					}
			}
		});
		
		// Because update also saves, merely opening this window rewrites the list file.
		update(emp);
		
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent arg0) {
				for(Component c : ViewPanel.getComponents())
					c.setForeground(Color.BLACK);
			}
		});
	}
	
	private void update(employeeList emp) {
		ViewPanel.removeAll();
		// show copies, so the main window keeps its labels
		for(MyLabel l : emp)
			ViewPanel.add(new MyLabel(l.getText()));
		// Setting a fixed size and then one pixel taller forces a new layout. The window ends at
		// 655 by 436 after each update.
		setSize(655,435);
		setSize(getWidth(), getHeight()+1);
		save(emp);
	}
	
	/**
	 * Hands the list back to Client, then serializes it whole to employeeList.jos, the file
	 * employeeList's constructor reads first. Failures are only printed.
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
}
