package uistyle.table.style;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/** Stands in for the maker's library: styles a table whose columns are given by model index. */
public class TableStyle {

    JTable table;

    public TableStyle(JTable table) {
        this.table = table;
    }

    public void clearRows() {
        ((DefaultTableModel) table.getModel()).setRowCount(0);
    }

    public void HideColumn(int column) {
        table.removeColumn(column(column));
    }

    public void cellAlignRight(int column) {
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.RIGHT);
        column(column).setCellRenderer(renderer);
    }

    public void autoResize() {
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    }

    private TableColumn column(int modelIndex) {
        return table.getColumnModel().getColumn(table.convertColumnIndexToView(modelIndex));
    }
}
