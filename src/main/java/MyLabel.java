/*
 * JLabel holding an employee name plus a count of times tested.
 */
import javax.swing.JLabel;

public class MyLabel extends JLabel {
	private int testT=0;
	
	public MyLabel(String s) {
		super(s);
	}
	public void test() {testT++;}
	public int getTested() {return testT;}
	public void setTested(int t) {testT=t;}
}
