package uiAction.win;

import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;

/** Stands in for the maker's library: opens a frame in the opener's desktop pane, below the opener. */
public class WindowOpener {

    JInternalFrame opener;

    public WindowOpener(JInternalFrame opener) {
        this.opener = opener;
    }

    public void OpenDown(JInternalFrame frame) {
        opener.getDesktopPane().add(frame);
        frame.setLocation(opener.getX() + 30, opener.getY() + 30);
        frame.setVisible(true);
        try {
            frame.setSelected(true);
        } catch (PropertyVetoException e) {
            frame.toFront();
        }
    }
}
