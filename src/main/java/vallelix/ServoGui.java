/*
 * Builds a Swing window with twelve numbered rows, each a right-aligned label, a slider running
 * from 1 to 255 that starts at 120, and a checkbox, plus a status area and File and Port menus.
 * Every widget comes from a getter that creates it on the first call and caches it in a field, and
 * initialize drives the whole build through getJContentPane and getJJMenuBar. After that,
 * initialize gathers the sliders and checkboxes into two Vectors so they can be switched on or off
 * together. The Port menu lists free serial ports through the gnu.io comm API and opens the chosen
 * one into thePort, which enables the rows and the Upload item. Close and Quit release the port,
 * and the rows are usable only while a port is held.
 */
package vallelix;

import gnu.io.CommPort;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The frame holds at most one port at a time, because Open is disabled for as long as thePort is
 * set and is enabled again only by Close.
 */
public class ServoGui extends JFrame {
	/**
	 * Null while no port is open. The Open handler sets it, Close closes it and resets it to null,
	 * and quit closes it before exiting.
	 */
	private CommPort thePort = null;
	/**
	 * The twelve sliders in row order (index 0 is row 1), filled by initSlidersTable. VectorEnable
	 * casts each element to JComponent, so only components may be stored here.
	 */
	private Vector sliders;
	/**
	 * The twelve checkboxes in row order, filled by initCheckBoxesTable and switched on or off
	 * alongside the sliders.
	 */
	private Vector checkboxes;
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane  = null;
	private JPanel jPanelSliders  = null;
	private JCheckBox jCheckBox1  = null;
	private JCheckBox jCheckBox2  = null;
	private JCheckBox jCheckBox3  = null;
	private JCheckBox jCheckBox4  = null;
	private JCheckBox jCheckBox5  = null;
	private JCheckBox jCheckBox6  = null;
	private JCheckBox jCheckBox7  = null;
	private JCheckBox jCheckBox8  = null;
	private JCheckBox jCheckBox9  = null;
	private JCheckBox jCheckBox10  = null;
	private JCheckBox jCheckBox11  = null;
	private JCheckBox jCheckBox12  = null;
	private JSlider jSlider1  = null;
	private JSlider jSlider2  = null;
	private JSlider jSlider3  = null;
	private JSlider jSlider4  = null;
	private JSlider jSlider5  = null;
	private JSlider jSlider6  = null;
	private JSlider jSlider7  = null;
	private JSlider jSlider8  = null;
	private JSlider jSlider9  = null;
	private JSlider jSlider10  = null;
	private JSlider jSlider11  = null;
	private JSlider jSlider12  = null;
	private JPanel jPanelCheckBoxes  = null;
	private JPanel jPanelAxisLabels  = null;
	private JLabel jLabel1  = null;
	private JLabel jLabel2  = null;
	private JLabel jLabel3  = null;
	private JLabel jLabel4  = null;
	private JLabel jLabel5  = null;
	private JLabel jLabel6  = null;
	private JLabel jLabel7  = null;
	private JLabel jLabel8  = null;
	private JLabel jLabel9  = null;
	private JLabel jLabel10  = null;
	private JLabel jLabel11  = null;
	private JLabel jLabel12  = null;
	private JMenuBar jJMenuBar  = null;
	private JMenu jMenuFile  = null;
	private JMenuItem jMenuItemUpload  = null;
	private JMenuItem jMenuItemQuit  = null;
	private JLabel jLabelStatus  = null;
	private JPanel jPanelStatus  = null;
	private JMenu jMenuPort  = null;
	private JMenuItem jMenuItemOpen  = null;
	private JMenuItem jMenuItemClose  = null;
	private JPanel jPanelInputs  = null;
	private JRadioButton jRadioButton1  = null;
	private JRadioButton jRadioButton2  = null;
	private JRadioButton jRadioButton3  = null;
	private JRadioButton jRadioButton4  = null;
	/**
	 * This method initializes jPanelSliders
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelSliders() {
		// The getters all follow this pattern: build on the first call, then return the cached
		// instance. Because of that, initSlidersTable later collects the very sliders placed in
		// this panel, not new copies.
		if (jPanelSliders == null) {
			GridLayout gridLayout = new GridLayout();
			// A 12 by 1 grid matches the grids of the label and checkbox panels, so slider n sits
			// on the same row as label "n:" and checkbox n.
			gridLayout.setRows(12);
			gridLayout.setColumns(1);
			jPanelSliders = new JPanel();
			jPanelSliders.setLayout(gridLayout);
			// The order of these calls sets the row order, with slider 1 at the top.
			jPanelSliders.add(getJSlider1(), null);
			jPanelSliders.add(getJSlider2(), null);
			jPanelSliders.add(getJSlider3(), null);
			jPanelSliders.add(getJSlider4(), null);
			jPanelSliders.add(getJSlider5(), null);
			jPanelSliders.add(getJSlider6(), null);
			jPanelSliders.add(getJSlider7(), null);
			jPanelSliders.add(getJSlider8(), null);
			jPanelSliders.add(getJSlider9(), null);
			jPanelSliders.add(getJSlider10(), null);
			jPanelSliders.add(getJSlider11(), null);
			jPanelSliders.add(getJSlider12(), null);
		}
		return jPanelSliders;
	}
	/**
	 * This method initializes jCheckBox1
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox1() {
		// The checkbox gets no text and no listener here. Its state changes only through
		// VectorEnable, when a port is opened or closed.
		if (jCheckBox1 == null) {
			jCheckBox1 = new JCheckBox();
		}
		return jCheckBox1;
	}
	/**
	 * This method initializes jCheckBox2
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox2() {
		if (jCheckBox2 == null) {
			jCheckBox2 = new JCheckBox();
		}
		return jCheckBox2;
	}
	/**
	 * This method initializes jCheckBox3
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox3() {
		if (jCheckBox3 == null) {
			jCheckBox3 = new JCheckBox();
		}
		return jCheckBox3;
	}
	/**
	 * This method initializes jCheckBox4
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox4() {
		if (jCheckBox4 == null) {
			jCheckBox4 = new JCheckBox();
		}
		return jCheckBox4;
	}
	/**
	 * This method initializes jCheckBox5
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox5() {
		if (jCheckBox5 == null) {
			jCheckBox5 = new JCheckBox();
		}
		return jCheckBox5;
	}
	/**
	 * This method initializes jCheckBox6
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox6() {
		if (jCheckBox6 == null) {
			jCheckBox6 = new JCheckBox();
		}
		return jCheckBox6;
	}
	/**
	 * This method initializes jCheckBox7
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox7() {
		if (jCheckBox7 == null) {
			jCheckBox7 = new JCheckBox();
		}
		return jCheckBox7;
	}
	/**
	 * This method initializes jCheckBox8
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox8() {
		if (jCheckBox8 == null) {
			jCheckBox8 = new JCheckBox();
		}
		return jCheckBox8;
	}
	/**
	 * This method initializes jCheckBox9
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox9() {
		if (jCheckBox9 == null) {
			jCheckBox9 = new JCheckBox();
		}
		return jCheckBox9;
	}
	/**
	 * This method initializes jCheckBox10
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox10() {
		if (jCheckBox10 == null) {
			jCheckBox10 = new JCheckBox();
		}
		return jCheckBox10;
	}
	/**
	 * This method initializes jCheckBox11
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox11() {
		if (jCheckBox11 == null) {
			jCheckBox11 = new JCheckBox();
		}
		return jCheckBox11;
	}
	/**
	 * This method initializes jCheckBox12
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox12() {
		if (jCheckBox12 == null) {
			jCheckBox12 = new JCheckBox();
		}
		return jCheckBox12;
	}
	/**
	 * This method initializes jSlider1
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSlider1() {
		if (jSlider1 == null) {
			jSlider1 = new JSlider();
			// The order of these setters matters. A new JSlider starts with the range 0 to 100, so
			// raising the maximum first lets setValue(120) keep 120. Called before it, the value
			// would be clamped to 100. The later setMinimum(1) leaves 120 untouched, giving a
			// final range of 1 to 255.
			jSlider1.setMaximum(255);
			jSlider1.setValue(120);
			// Only sliders 1 to 3 set a preferred size. GridLayout still gives all twelve cells
			// the same size.
			jSlider1.setPreferredSize(new Dimension(200, 21));
			jSlider1.setMinimum(1);
		}
		return jSlider1;
	}
	/**
	 * This method initializes jSlider2
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSlider2() {
		if (jSlider2 == null) {
			jSlider2 = new JSlider();
			jSlider2.setMaximum(255);
			jSlider2.setValue(120);
			jSlider2.setPreferredSize(new Dimension(200, 21));
			jSlider2.setMinimum(1);
		}
		return jSlider2;
	}
	/**
	 * This method initializes jSlider3
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSlider3() {
		if (jSlider3 == null) {
			jSlider3 = new JSlider();
			jSlider3.setMaximum(255);
			jSlider3.setValue(120);
			jSlider3.setPreferredSize(new Dimension(200, 21));
			jSlider3.setMinimum(1);
		}
		return jSlider3;
	}
	/**
	 * This method initializes jSlider4
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSlider4() {
		if (jSlider4 == null) {
			jSlider4 = new JSlider();
			// Sliders 4 to 12 use the same range and start value as slider 1, with no preferred
			// size.
			jSlider4.setMaximum(255);
			jSlider4.setValue(120);
			jSlider4.setMinimum(1);
		}
		return jSlider4;
	}
	/**
	 * This method initializes jSlider5
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSlider5() {
		if (jSlider5 == null) {
			jSlider5 = new JSlider();
			jSlider5.setMaximum(255);
			jSlider5.setValue(120);
			jSlider5.setMinimum(1);
		}
		return jSlider5;
	}
	/**
	 * This method initializes jSlider6
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSlider6() {
		if (jSlider6 == null) {
			jSlider6 = new JSlider();
			jSlider6.setMaximum(255);
			jSlider6.setValue(120);
			jSlider6.setMinimum(1);
		}
		return jSlider6;
	}
	/**
	 * This method initializes jSlider7
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSlider7() {
		if (jSlider7 == null) {
			jSlider7 = new JSlider();
			jSlider7.setMaximum(255);
			jSlider7.setValue(120);
			jSlider7.setMinimum(1);
		}
		return jSlider7;
	}
	/**
	 * This method initializes jSlider8
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSlider8() {
		if (jSlider8 == null) {
			jSlider8 = new JSlider();
			jSlider8.setMaximum(255);
			jSlider8.setValue(120);
			jSlider8.setMinimum(1);
		}
		return jSlider8;
	}
	/**
	 * This method initializes jSlider9
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSlider9() {
		if (jSlider9 == null) {
			jSlider9 = new JSlider();
			jSlider9.setMaximum(255);
			jSlider9.setValue(120);
			jSlider9.setMinimum(1);
		}
		return jSlider9;
	}
	/**
	 * This method initializes jSlider10
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSlider10() {
		if (jSlider10 == null) {
			jSlider10 = new JSlider();
			jSlider10.setMaximum(255);
			jSlider10.setValue(120);
			jSlider10.setMinimum(1);
		}
		return jSlider10;
	}
	/**
	 * This method initializes jSlider11
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSlider11() {
		if (jSlider11 == null) {
			jSlider11 = new JSlider();
			jSlider11.setMaximum(255);
			jSlider11.setValue(120);
			jSlider11.setMinimum(1);
		}
		return jSlider11;
	}
	/**
	 * This method initializes jSlider12
	 *
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSlider12() {
		if (jSlider12 == null) {
			jSlider12 = new JSlider();
			jSlider12.setMaximum(255);
			jSlider12.setValue(120);
			jSlider12.setMinimum(1);
		}
		return jSlider12;
	}
	/**
	 * This method initializes jPanelCheckBoxes
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelCheckBoxes() {
		if (jPanelCheckBoxes == null) {
			GridLayout gridLayout1 = new GridLayout();
			// Uses the same 12 by 1 grid as the slider and label panels, which keeps each checkbox
			// level with its slider.
			gridLayout1.setRows(12);
			gridLayout1.setColumns(1);
			jPanelCheckBoxes = new JPanel();
			jPanelCheckBoxes.setLayout(gridLayout1);
			jPanelCheckBoxes.add(getJCheckBox1(), null);
			jPanelCheckBoxes.add(getJCheckBox2(), null);
			jPanelCheckBoxes.add(getJCheckBox3(), null);
			jPanelCheckBoxes.add(getJCheckBox4(), null);
			jPanelCheckBoxes.add(getJCheckBox5(), null);
			jPanelCheckBoxes.add(getJCheckBox6(), null);
			jPanelCheckBoxes.add(getJCheckBox7(), null);
			jPanelCheckBoxes.add(getJCheckBox8(), null);
			jPanelCheckBoxes.add(getJCheckBox9(), null);
			jPanelCheckBoxes.add(getJCheckBox10(), null);
			jPanelCheckBoxes.add(getJCheckBox11(), null);
			jPanelCheckBoxes.add(getJCheckBox12(), null);
		}
		return jPanelCheckBoxes;
	}
	/**
	 * This method initializes jPanelAxisLabels
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelAxisLabels() {
		if (jPanelAxisLabels == null) {
			// The labels are created from 12 down to 1 but added from 1 to 12 below, so the top
			// row reads "1:". Right alignment puts each number beside its slider.
			jLabel12 = new JLabel();
			jLabel12.setText("12:");
			jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel11 = new JLabel();
			jLabel11.setText("11:");
			jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel10 = new JLabel();
			jLabel10.setText("10:");
			jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel9 = new JLabel();
			jLabel9.setText("9:");
			jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel8 = new JLabel();
			jLabel8.setText("8:");
			jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel7 = new JLabel();
			jLabel7.setText("7:");
			jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel6 = new JLabel();
			jLabel6.setText("6:");
			jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel5 = new JLabel();
			jLabel5.setText("5:");
			jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel4 = new JLabel();
			jLabel4.setText("4:");
			jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel3 = new JLabel();
			jLabel3.setText("3:");
			jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel2 = new JLabel();
			jLabel2.setText("2:");
			jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel1 = new JLabel();
			jLabel1.setText("1:");
			jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
			GridLayout gridLayout2 = new GridLayout();
			gridLayout2.setRows(12);
			gridLayout2.setColumns(1);
			jPanelAxisLabels = new JPanel();
			jPanelAxisLabels.setLayout(gridLayout2);
			jPanelAxisLabels.add(jLabel1, null);
			jPanelAxisLabels.add(jLabel2, null);
			jPanelAxisLabels.add(jLabel3, null);
			jPanelAxisLabels.add(jLabel4, null);
			jPanelAxisLabels.add(jLabel5, null);
			jPanelAxisLabels.add(jLabel6, null);
			jPanelAxisLabels.add(jLabel7, null);
			jPanelAxisLabels.add(jLabel8, null);
			jPanelAxisLabels.add(jLabel9, null);
			jPanelAxisLabels.add(jLabel10, null);
			jPanelAxisLabels.add(jLabel11, null);
			jPanelAxisLabels.add(jLabel12, null);
		}
		return jPanelAxisLabels;
	}
	/**
	 * This method initializes jJMenuBar
	 *
	 * @return javax.swing.JMenuBar
	 */
	private JMenuBar getJJMenuBar() {
		if (jJMenuBar == null) {
			// The menus appear left to right in the order they are added: File, then Port.
			jJMenuBar = new JMenuBar();
			jJMenuBar.add(getJMenuFile());
			jJMenuBar.add(getJMenuPort());
		}
		return jJMenuBar;
	}
	/**
	 * This method initializes jMenuFile
	 *
	 * @return javax.swing.JMenu
	 */
	private JMenu getJMenuFile() {
		if (jMenuFile == null) {
			jMenuFile = new JMenu();
			jMenuFile.setText("File");
			jMenuFile.setMnemonic(KeyEvent.VK_F);
			jMenuFile.add(getJMenuItemUpload());
			jMenuFile.add(getJMenuItemQuit());
		}
		return jMenuFile;
	}
	/**
	 * This method initializes jMenuItemUpload
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemUpload() {
		if (jMenuItemUpload == null) {
			jMenuItemUpload = new JMenuItem();
			jMenuItemUpload.setText("Upload sequence...");
			jMenuItemUpload.setMnemonic(KeyEvent.VK_U);
			// Starts disabled. The Open handler enables it once a port is held, and Close disables
			// it again.
			jMenuItemUpload.setEnabled(false);
		}
		return jMenuItemUpload;
	}
	/**
	 * This method initializes jMenuItemQuit
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemQuit() {
		if (jMenuItemQuit == null) {
			jMenuItemQuit = new JMenuItem();
			jMenuItemQuit.setText("Quit");
			jMenuItemQuit.setMnemonic(KeyEvent.VK_Q);
			jMenuItemQuit.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Quit goes through quit(), so an open port is closed before the JVM exits.
					quit();
				}
			});
		}
		return jMenuItemQuit;
	}
	/**
	 * This method initializes jPanelStatus
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelStatus() {
		if (jPanelStatus == null) {
			jPanelStatus = new JPanel();
			// The radio-button strip sits on top and the status label fills the space below it.
			jPanelStatus.setLayout(new BorderLayout());
			jPanelStatus.add(getJPanelInputs(), BorderLayout.NORTH);
			jPanelStatus.add(jLabelStatus, BorderLayout.CENTER);
		}
		return jPanelStatus;
	}
	/**
	 * This method initializes jMenuPort
	 *
	 * @return javax.swing.JMenu
	 */
	private JMenu getJMenuPort() {
		if (jMenuPort == null) {
			jMenuPort = new JMenu();
			jMenuPort.setText("Port");
			jMenuPort.setMnemonic(KeyEvent.VK_P);
			jMenuPort.add(getJMenuItemOpen());
			jMenuPort.add(getJMenuItemClose());
		}
		return jMenuPort;
	}
	/**
	 * This method initializes jMenuItemOpen
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemOpen() {
		if (jMenuItemOpen == null) {
			jMenuItemOpen = new JMenuItem();
			jMenuItemOpen.setText("Open...");
			jMenuItemOpen.setMnemonic(KeyEvent.VK_O);
			jMenuItemOpen.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Walks every port the comm API knows about and keeps the names of serial
					// ports that no one currently owns.
					Enumeration thePorts = gnu.io.CommPortIdentifier.getPortIdentifiers();
					Vector v = new Vector();
					while(thePorts.hasMoreElements()) {
						gnu.io.CommPortIdentifier com = (gnu.io.CommPortIdentifier)thePorts.nextElement();
						if(com.getPortType() == gnu.io.CommPortIdentifier.PORT_SERIAL)
							if(!com.isCurrentlyOwned())
								v.add(com.getName());
					}
					// Sorts the names in natural String order, which is character by character.
					// For example, "COM1", "COM10" and "COM2" come out in that order, not in
					// numeric order.
					Collections.sort(v);
					Object[] objects = v.toArray();
					// Given an array of options, showInputDialog shows a choice list and returns
					// the selected object, or null if the dialog is cancelled or closed. The first
					// port found is preselected when there is one.
					String portname = (String)JOptionPane.showInputDialog(
					                    getServoGui(),
					                    "Choose serial port:\n",
					                    "Serial port selection",
					                    JOptionPane.PLAIN_MESSAGE,
					                    null,
					                    objects,
					                    objects.length > 0 ? objects[0] : null);
					// Handles cancel (null) and an empty name by returning before any port lookup,
					// so nothing changes.
					if((portname == null) || (portname.length() == 0))
							return;
					try {
						// Looks the name up again, since the identifier from the list is not kept.
						// The open call waits up to 50 ms for ownership. A vanished or busy port
						// throws here and goes to the catch block.
						gnu.io.CommPortIdentifier com = gnu.io.CommPortIdentifier.getPortIdentifier(portname);
						thePort = com.open("Servo Controller GUI", 50);
						// The UI is switched over only after open has returned. If it fails, the
						// menus and rows keep their closed-state settings.
						jMenuItemOpen.setEnabled(false);
						jMenuItemClose.setEnabled(true);
						jMenuItemUpload.setEnabled(true);
						VectorEnable(checkboxes, true);
						VectorEnable(sliders, true);
					} catch(Exception exception) {
						// Every exception is reported twice: as a stack trace on the console and
						// in an error dialog. thePort is not assigned when open throws.
						exception.printStackTrace();
						JOptionPane.showMessageDialog(getServoGui(), "Cannot open " + portname + ":\n" + exception,
						                              "Serial port error", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jMenuItemOpen;
	}
	/**
	 * This method initializes jMenuItemClose
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItemClose() {
		if (jMenuItemClose == null) {
			jMenuItemClose = new JMenuItem();
			jMenuItemClose.setText("Close");
			jMenuItemClose.setMnemonic(KeyEvent.VK_C);
			// Starts disabled, because no port is open when the window first appears.
			jMenuItemClose.setEnabled(false);
			jMenuItemClose.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The null check turns a second Close into a no-op.
					if(thePort != null) {
						thePort.close();
						// Clearing the field stops quit from closing the same port again and lets
						// the next Open assign a new one.
						thePort = null;
						jMenuItemOpen.setEnabled(true);
						jMenuItemClose.setEnabled(false);
						jMenuItemUpload.setEnabled(false);
						VectorEnable(checkboxes, false);
						VectorEnable(sliders, false);
					}
				}
			});
		}
		return jMenuItemClose;
	}
	/**
	 * This method initializes jPanelInputs
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelInputs() {
		if (jPanelInputs == null) {
			jPanelInputs = new JPanel();
			jPanelInputs.setLayout(new FlowLayout());
			// A 1-pixel black line on the bottom edge only, separating the radio-button strip from
			// the status label.
			jPanelInputs.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.black));
			jPanelInputs.add(getJRadioButton1(), null);
			jPanelInputs.add(getJRadioButton2(), null);
			jPanelInputs.add(getJRadioButton3(), null);
			jPanelInputs.add(getJRadioButton4(), null);
		}
		return jPanelInputs;
	}
	/**
	 * This method initializes jRadioButton1
	 *
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButton1() {
		if (jRadioButton1 == null) {
			jRadioButton1 = new JRadioButton();
			// Each radio button is created disabled, with no text.
			jRadioButton1.setEnabled(false);
		}
		return jRadioButton1;
	}
	/**
	 * This method initializes jRadioButton2
	 *
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButton2() {
		if (jRadioButton2 == null) {
			jRadioButton2 = new JRadioButton();
			jRadioButton2.setEnabled(false);
		}
		return jRadioButton2;
	}
	/**
	 * This method initializes jRadioButton3
	 *
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButton3() {
		if (jRadioButton3 == null) {
			jRadioButton3 = new JRadioButton();
			jRadioButton3.setEnabled(false);
		}
		return jRadioButton3;
	}
	/**
	 * This method initializes jRadioButton4
	 *
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButton4() {
		if (jRadioButton4 == null) {
			jRadioButton4 = new JRadioButton();
			jRadioButton4.setEnabled(false);
		}
		return jRadioButton4;
	}
	/**
	 * This method initializes the ServoGui application
	 *
	 * @param args string[] with command line arguments
	 */
	public static void main(String[] args) {
		// Builds and shows the frame on the Swing event dispatch thread instead of the main
		// thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ServoGui servoGui = new ServoGui();
				// The window's close button exits the JVM directly, while File > Quit goes through
				// quit().
				servoGui.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				servoGui.setVisible(true);
			}
		});
	}

	/**
	 * This is the default constructor
	 */
	public ServoGui() {
		// All construction work happens in initialize, so the frame is fully built, though not yet
		// visible, when the constructor returns.
		initialize();
	}

	/**
	 * This method initializes the ServoGui application itself
	 *
	 * @return void
	 */
	private void initialize() {
		// A fixed window size is used instead of pack, so the twelve grid rows share whatever
		// height is left after the menu bar and status area.
		this.setSize(453, 391);
		// Building the content pane creates all twelve sliders and checkboxes. Because the getters
		// cache, the table methods below collect the same instances whether they run before or
		// after this.
		this.setContentPane(getJContentPane());
		this.setJMenuBar(getJJMenuBar());
		this.setTitle("Servo Controller GUI");
		
		// Both Vectors must be filled before VectorEnable runs, because it iterates them. A null
		// Vector would throw a NullPointerException.
		initCheckBoxesTable();
		initSlidersTable();
		// Disables every row until a port is opened. The sliders were already disabled inside
		// initSlidersTable, so disabling them again changes nothing.
		VectorEnable(checkboxes, false);
		VectorEnable(sliders, false);
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// jLabelStatus must exist before getJPanelStatus runs, because that method adds jLabelStatus
			// directly; called first, it would pass null to add and throw.
			jLabelStatus = new JLabel();
			jLabelStatus.setBackground(Color.white);
			jLabelStatus.setFont(new Font("Dialog", Font.BOLD, 12));
			jLabelStatus.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
			jLabelStatus.setText("Status");
			jLabelStatus.setHorizontalAlignment(SwingConstants.LEFT);
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			
			// Labels go on the left, checkboxes on the right, the sliders stretch across the
			// centre, and the status area sits along the bottom.
			jContentPane.add(getJPanelAxisLabels(), BorderLayout.WEST);
			jContentPane.add(getJPanelCheckBoxes(), BorderLayout.EAST);
			jContentPane.add(getJPanelSliders(), BorderLayout.CENTER);
			jContentPane.add(getJPanelStatus(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	/**
	 * Closes the port if one is open, then ends the JVM with status 0. Nothing after System.exit
	 * runs.
	 */
	private void quit() {
		if(thePort != null)
			thePort.close();
		System.exit(0);
	}

	/**
	 * Inside the anonymous listeners, "this" refers to the listener, so they call this method to
	 * pass the frame as the parent of their dialogs.
	 */
	private ServoGui getServoGui() {
		return this;
	}

	/**
	 * Sets the enabled state of every element in v. Each element must be a JComponent, or the cast
	 * throws a ClassCastException. An empty Vector does nothing.
	 */
	private void VectorEnable(Vector v, boolean e) {
		Iterator it = v.iterator();
		while(it.hasNext()) {
			JComponent o = (JComponent)it.next();
			o.setEnabled(e);
		}
	}

	private void initCheckBoxesTable() {
		// Builds a new Vector on each call, with index i holding checkbox i+1. The getters return
		// the cached checkboxes already placed in the panel.
		checkboxes = new Vector();
		checkboxes.add(getJCheckBox1());
		checkboxes.add(getJCheckBox2());
		checkboxes.add(getJCheckBox3());
		checkboxes.add(getJCheckBox4());
		checkboxes.add(getJCheckBox5());
		checkboxes.add(getJCheckBox6());
		checkboxes.add(getJCheckBox7());
		checkboxes.add(getJCheckBox8());
		checkboxes.add(getJCheckBox9());
		checkboxes.add(getJCheckBox10());
		checkboxes.add(getJCheckBox11());
		checkboxes.add(getJCheckBox12());
	}

	private void initSlidersTable() {
		// Like initCheckBoxesTable, this builds a new Vector in row order from the cached sliders.
		sliders = new Vector();
		sliders.add(getJSlider1());
		sliders.add(getJSlider2());
		sliders.add(getJSlider3());
		sliders.add(getJSlider4());
		sliders.add(getJSlider5());
		sliders.add(getJSlider6());
		sliders.add(getJSlider7());
		sliders.add(getJSlider8());
		sliders.add(getJSlider9());
		sliders.add(getJSlider10());
		sliders.add(getJSlider11());
		sliders.add(getJSlider12());
		// Disables every slider. This has the same effect as VectorEnable(sliders, false), which
		// initialize also calls.
		Iterator it = sliders.iterator();
		while(it.hasNext()) {
			JComponent o = (JComponent)it.next();
			o.setEnabled(false);
		}
	}
}
