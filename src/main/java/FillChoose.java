import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class FillChoose extends JFrame {
	
	// show an open dialog, return the chosen file or null on cancel
	public File getFile() {
		JFileChooser chooser = new JFileChooser();
		// Any result but approve, cancel included, gives null.
		if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			return chooser.getSelectedFile();
		return null;
	}
}
