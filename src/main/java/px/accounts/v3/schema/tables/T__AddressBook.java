/*
 * Names the columns of the ADDRESS_BOOK table as string constants, each paired with the SQL type
 * in its DataType annotation, and takes the table name from the Table annotation on the interface.
 * Code that creates or queries the table can refer to these constants instead of repeating literal
 * column names.
 */
package px.accounts.v3.schema.tables;

import com.peasx.desktop.db2.schema.DataType;
import com.peasx.desktop.db2.schema.Index;
import com.peasx.desktop.db2.schema.Table;

@Table(tableName = "ADDRESS_BOOK")
public interface T__AddressBook {

    @DataType(type = "BIGINT PRIMARY KEY")
    String ID = "ID";
    /**
     * Indexed for lookups by ledger, such as the join in VIEW_LEDGER_MASTER on LEDGER_ID =
     * LEDGER_MASTER.ID. Nothing here makes it unique, so one ledger can own several address rows.
     */
    @Index
    @DataType(type = "BIGINT")
    String LEDGER_ID = "LEDGER_ID";

    @DataType(type = "VARCHAR(200)")
    String CONTACT_PERSON = "CONTACT_PERSON";

    @DataType(type = "VARCHAR(300)")
    String ADDRESS = "ADDRESS";

    @DataType(type = "VARCHAR(50)")
    String STATE = "STATE";

    @DataType(type = "INTEGER")
    String STATE_CODE = "STATE_CODE";

    @DataType(type = "VARCHAR(50)")
    String CITY = "CITY";

    @DataType(type = "VARCHAR(20)")
    String ZIP = "ZIP";

    @DataType(type = "VARCHAR(100)")
    String PHONE_NO = "PHONE_NO";

    @DataType(type = "VARCHAR(100)")
    String EMAIL = "EMAIL";


    @DataType(type = "VARCHAR(100)")
    String GSTN = "GSTN";
    
    @DataType(type = "VARCHAR(30)")
    String GST_REG_TYPE = "GST_REG_TYPE";
    

    @DataType(type = "VARCHAR(100)")
    String PAN_IT_NO = "PAN_IT_NO";

    @DataType(type = "VARCHAR(100)")
    String SALES_TAX_NO = "SALES_TAX_NO";

    @DataType(type = "VARCHAR(100)")
    String CST_NO = "CST_NO";

    @DataType(type = "VARCHAR(100)")
    String LICENCE_NO = "LICENCE_NO";

    @DataType(type = "VARCHAR(30)")
    String CUSTOMER_TYPE = "CUSTOMER_TYPE";

    /**
     * B_DAY, A_DAY and LONGDATE are BIGINT like the id columns, so any date kept in them has to be
     * stored as a number.
     */
    @DataType(type = "BIGINT")
    String B_DAY = "B_DAY";

    @DataType(type = "BIGINT")
    String A_DAY = "A_DAY";

    @DataType(type = "BIGINT")
    String LONGDATE = "LONGDATE";

    @DataType(type = "VARCHAR(100)")
    String EXT_FIELD_1 = "EXT_FIELD_1";

    @DataType(type = "VARCHAR(100)")
    String EXT_FIELD_2 = "EXT_FIELD_2";

    @DataType(type = "VARCHAR(100)")
    String EXT_FIELD_3 = "EXT_FIELD_3";

    @DataType(type = "VARCHAR(100)")
    String EXT_FIELD_4 = "EXT_FIELD_4";

    @DataType(type = "VARCHAR(100)")
    String EXT_FIELD_5 = "EXT_FIELD_5";

    /**
     * The loyalty totals are DOUBLE, so fractional points can be stored, while
     * LOYALTY_POINT_REDEEMED_ON below is a BIGINT.
     */
    @DataType(type = "DOUBLE")
    String LOYALTY_POINT_COLLECTED = "LOYALTY_POINT_COLLECTED";

    @DataType(type = "DOUBLE")
    String LOYALTY_POINT_REDEEMED = "LOYALTY_POINT_REDEEMED";

    @DataType(type = "BIGINT")
    String LOYALTY_POINT_REDEEMED_ON = "LOYALTY_POINT_REDEEMED_ON";
}
