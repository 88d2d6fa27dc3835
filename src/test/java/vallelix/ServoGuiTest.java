/*
 * Tests a Swing servo controller window end to end, with real port handling through gnu.io. A
 * class setup starts one serial-line process per port and lists both ports to gnu.io. Each test
 * starts the window through main and finds it among the frames. It then drives menu items and the
 * port selection dialog on the event thread, and checks which sliders, check boxes and menu items
 * are enabled. The test judges port ownership by trying to open the port itself, and the
 * after-test hook closes and disposes every window so that no port stays held into the next test.
 */
package vallelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the window that main builds through its menus and the port dialog, on two ports of the
 * serial-line stand-in in stubs/, named to gnu.io in reverse order.
 */
public class ServoGuiTest {
	/**
	 * Each path is passed to stubs/serial-line together with the same path plus "-device".
	 */
	private static final String A = "/tmp/servo-test-a", B = "/tmp/servo-test-b";
	private static final List<Process> lines = new ArrayList<>();

	@BeforeClass
	public static void startSerialLines() throws Exception {
		for (String port : new String[] { A, B })
			lines.add(new ProcessBuilder("bash", "stubs/serial-line", port, port + "-device").inheritIO().start());
		// Waits at most 100 × 50 ms = 5 s for both paths to appear, without failing; if they are
		// still missing, the tests themselves fail later.
		for (int i = 0; i < 100 && !(new File(A).exists() && new File(B).exists()); i++)
			Thread.sleep(50);
		// B is listed before A, so the expectation in
		// openOffersFreePortsSortedAndOpensTheChosenOne that A comes first shows that the dialog
		// sorts the names rather than keeping this order.
		System.setProperty("gnu.io.rxtx.SerialPorts", B + ":" + A);
	}

	@AfterClass
	public static void stopSerialLines() {
		lines.forEach(Process::destroy);
	}

	/** Closes the port that a window holds through its own Port > Close, then disposes the window. */
	@After
	public void disposeFrames() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Frame frame : Frame.getFrames()) {
				// Disposed frames from earlier tests are no longer displayable, so only live
				// windows get their own Close clicked before disposal.
				if (frame instanceof ServoGui && frame.isDisplayable())
					item((ServoGui) frame, "Close").doClick();
				frame.dispose();
			}
		});
	}

	@Test
	public void startShowsTwelveDisabledAxes() throws Exception {
		ServoGui gui = start();
		assertEquals("Servo Controller GUI", gui.getTitle());
		List<String> labels = new ArrayList<>();
		for (JLabel label : all(gui, JLabel.class))
			labels.add(label.getText());
		// all walks the tree in order, so the twelve axis labels come first and the status label
		// comes last.
		assertEquals(Arrays.asList("1:", "2:", "3:", "4:", "5:", "6:", "7:", "8:", "9:", "10:", "11:", "12:", "Status"), labels);
		for (JSlider slider : all(gui, JSlider.class))
			assertEquals("1..255 at 120", slider.getMinimum() + ".." + slider.getMaximum() + " at " + slider.getValue());
		assertControls(gui, false);
	}

	@Test
	public void openOffersFreePortsSortedAndOpensTheChosenOne() throws Exception {
		ServoGui gui = start();
		JDialog dialog = openDialog(gui);
		assertEquals(Arrays.asList(A, B), offered(dialog));
		choose(dialog, B);
		// canOpen fails here because the window now owns B.
		assertFalse("the port is still free", canOpen(B));
		assertControls(gui, true);
	}

	@Test
	public void openLeavesEverythingAsItWasOnCancelOrAFailedOpen() throws Exception {
		ServoGui gui = start();
		// The test holds A itself, with a 50 ms open timeout, so the dialog must leave A out.
		CommPort taken = CommPortIdentifier.getPortIdentifier(A).open("test", 50);
		CommPort late = null;
		try {
			JDialog dialog = openDialog(gui);
			assertEquals("an owned port is offered", Arrays.asList(B), offered(dialog));
			// The button text comes from UIManager, so it matches the option pane's Cancel label
			// in any locale.
			click(dialog, UIManager.getString("OptionPane.cancelButtonText"));
			assertControls(gui, false);

			dialog = openDialog(gui);
			// B is taken after the dialog has already listed it, so the window's own open of B
			// fails, and the controls must stay as they were.
			late = CommPortIdentifier.getPortIdentifier(B).open("test", 50);
			choose(dialog, B);
			assertControls(gui, false);
		} finally {
			// Both ports are released even on failure, so later tests find them free.
			taken.close();
			if (late != null)
				late.close();
		}
	}

	@Test
	public void closeReleasesThePortAndRestoresTheStart() throws Exception {
		ServoGui gui = start();
		choose(openDialog(gui), A);
		clickAndWait(item(gui, "Close"));
		assertTrue("the port is still owned", canOpen(A));
		assertControls(gui, false);
	}

	@Test
	public void quitAndClosingTheWindowEndWithStatusZero() throws Exception {
		ServoGui gui = start();
		choose(openDialog(gui), A);
		assertEquals(0, exitStatus(item(gui, "Quit")::doClick));
		assertTrue("Quit left the port owned", canOpen(A));
		// The first window is disposed so that start, which returns the first showing ServoGui,
		// finds the new window and not this one.
		disposeFrames();

		ServoGui other = start();
		assertEquals(0, exitStatus(() -> other.dispatchEvent(new WindowEvent(other, WindowEvent.WINDOW_CLOSING))));
	}

	/** Runs the action on the event thread and returns the status it asks System.exit for, which is refused. */
	private static int exitStatus(Runnable action) throws Exception {
		BlockingQueue<Integer> exits = new ArrayBlockingQueue<>(1);
		// checkPermission allows everything, which also lets the finally block remove this manager
		// again.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				exits.add(status);
				// Throwing refuses the exit, so the JVM keeps running; the exception ends the
				// action on the event thread.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// The action is queued rather than waited for, because it ends in the
			// SecurityException; the status is read from the queue instead.
			SwingUtilities.invokeLater(action);
			Integer status = exits.poll(10, TimeUnit.SECONDS);
			assertTrue("no exit", status != null);
			return status;
		} finally {
			System.setSecurityManager(null);
		}
	}

	private static ServoGui start() throws Exception {
		ServoGui.main(new String[0]);
		// Each round first flushes the event queue, then looks for a showing window; 200 rounds ×
		// 50 ms gives main about 10 s.
		for (int i = 0; i < 200; i++) {
			SwingUtilities.invokeAndWait(() -> { });
			for (Frame frame : Frame.getFrames())
				if (frame instanceof ServoGui && frame.isShowing())
					return (ServoGui) frame;
			Thread.sleep(50);
		}
		throw new AssertionError("main showed no window");
	}

	/** The controls as the start leaves them (open false) or as an open port sets them (open true). */
	private static void assertControls(ServoGui gui, boolean open) throws Exception {
		// Flushes pending events, so that state changes queued by earlier clicks are in place
		// before the checks.
		SwingUtilities.invokeAndWait(() -> { });
		List<Component> axes = new ArrayList<>(all(gui, JSlider.class));
		axes.addAll(all(gui, JCheckBox.class));
		// Twelve sliders plus twelve check boxes.
		assertEquals(24, axes.size());
		for (Component axis : axes)
			assertEquals(open, axis.isEnabled());
		assertEquals(open, item(gui, "Upload sequence...").isEnabled());
		assertEquals(open, item(gui, "Close").isEnabled());
		assertEquals(!open, item(gui, "Open...").isEnabled());
		// The four radio buttons stay disabled whether or not a port is open.
		List<JRadioButton> inputs = all(gui, JRadioButton.class);
		assertEquals(4, inputs.size());
		for (JRadioButton input : inputs)
			assertFalse(input.isEnabled());
	}

	/** Clicks Port > Open... and returns the dialog it shows. */
	private static JDialog openDialog(ServoGui gui) throws Exception {
		// The click is queued, not waited for, so this thread stays free to find the dialog while
		// the click's handler is still showing it.
		SwingUtilities.invokeLater(item(gui, "Open...")::doClick);
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing()
						&& "Serial port selection".equals(((JDialog) window).getTitle()))
					return (JDialog) window;
			Thread.sleep(50);
		}
		throw new AssertionError("Open... showed no dialog");
	}

	private static List<Object> offered(JDialog dialog) {
		// The dialog's first combo box in tree order holds the port names.
		JComboBox<?> box = all(dialog, JComboBox.class).get(0);
		List<Object> names = new ArrayList<>();
		for (int i = 0; i < box.getItemCount(); i++)
			names.add(box.getItemAt(i));
		return names;
	}

	private static void choose(JDialog dialog, String port) throws Exception {
		// The selection is made on the event thread, before OK confirms it.
		SwingUtilities.invokeAndWait(() -> all(dialog, JComboBox.class).get(0).setSelectedItem(port));
		click(dialog, UIManager.getString("OptionPane.okButtonText"));
	}

	private static void click(Container container, String text) throws Exception {
		for (AbstractButton button : all(container, AbstractButton.class))
			if (text.equals(button.getText())) {
				clickAndWait(button);
				return;
			}
		fail("no button " + text);
	}

	private static void clickAndWait(AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(button::doClick);
		// A second empty task flushes any events that the click itself posted.
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static JMenuItem item(ServoGui gui, String text) {
		// Searches the direct items of each menu and returns the first whose text matches.
		for (int m = 0; m < gui.getJMenuBar().getMenuCount(); m++)
			for (int i = 0; i < gui.getJMenuBar().getMenu(m).getItemCount(); i++)
				if (text.equals(gui.getJMenuBar().getMenu(m).getItem(i).getText()))
					return gui.getJMenuBar().getMenu(m).getItem(i);
		throw new AssertionError("no menu item " + text);
	}

	/** Whether another owner can open the port now; it is closed again at once. */
	private static boolean canOpen(String port) {
		try {
			// Any exception, including a timeout after 50 ms while another owner holds the port,
			// counts as not openable.
			CommPortIdentifier.getPortIdentifier(port).open("test", 50).close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** The components of the given type under the container, in the order of the component tree. */
	private static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			// A matching container is both added and searched, so its matching children follow it
			// in pre-order.
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}
}
