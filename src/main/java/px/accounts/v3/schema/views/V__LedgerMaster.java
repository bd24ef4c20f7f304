/*
 * Holds the SQL text and names for two views over the ledger tables. VIEW_LEDGER_MASTER joins each
 * active ledger with its group and address, and VIEW_LEDGER_LIST totals each active ledger's
 * active debit and credit rows. The list view reads VIEW_LEDGER_GROUP, so that view must exist
 * before Q_VIEW_LEDGER_LIST is run.
 */
package px.accounts.v3.schema.views;

public interface V__LedgerMaster {

    String VIEW_LEDGER_MASTER = "VIEW_LEDGER_MASTER";
    String VIEW_LEDGER_LIST = "VIEW_LEDGER_LIST";

    /**
     * The inner join drops ledgers whose CHILD_GROUP_ID matches no LEDGER_GROUP row. The left join
     * keeps ledgers that have no address, leaving the A columns null, and repeats a ledger once
     * for each address row it has.
     */
    String Q_VIEW_LEDGER_MASTER = " CREATE VIEW VIEW_LEDGER_MASTER AS "
            + " SELECT "
            
            + " LM.ID, LM.LEDGER_NAME, LM.LEDGER_ALIAS, LM.PARENT_GROUP_ID, LM.CHILD_GROUP_ID  AS LEDGER_GROUP, "
            + " LM.CREATE_ON, LM.CREATE_BY, LM.MODIFY_ON, LM.MODIFY_BY, LM.IS_ACTIVE, "
            + " LM.IS_VISIBLE, LM.INVENTORY_VALUE, LM.LEDGER_TYPE, LM.GST_APPLICABLE, "
            + " LM.COST_CENTER, LM.TAX_RATE, LM.INTEREST_RATE, LM.CREDIT_LIMIT, "
            + " LM.CAN_EDIT_FROM_LEDGER_MASTER, LM.SHOW_IN_LEDGER_MASTER, LM.MAINTAIN_OUTSTANDING, LM.SHOW_IN_SALE, LM.TOTAL_DEBIT, LM.TOTAL_CREDIT, LM.BALANCE, "
            
            + " LG.NATURE, LG.GROUP_NAME, "
            
            + " A.ADDRESS, A.STATE, A.STATE_CODE, A.CITY, A.ZIP, A.PHONE_NO, A.EMAIL, "
            + " A.GSTN, A.PAN_IT_NO, A.SALES_TAX_NO, A.CST_NO, A.LICENCE_NO, A.EXT_FIELD_1, A.EXT_FIELD_2, A.EXT_FIELD_3, A.EXT_FIELD_4, A.EXT_FIELD_5, "
            + " A.LOYALTY_POINT_COLLECTED, A.LOYALTY_POINT_REDEEMED, A.LOYALTY_POINT_REDEEMED_ON "
            
            + " FROM LEDGER_MASTER LM  "
            + " INNER JOIN LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
            + " LEFT JOIN ADDRESS_BOOK A ON A.LEDGER_ID = LM.ID "
            + " WHERE LM.IS_ACTIVE = 'Y' ";

    /**
     * Although the joins are LEFT, the IS_ACTIVE test on LM drops account rows that have no
     * matching ledger, because a null never equals 'Y'. Only ledgers with at least one active
     * LEDGER_ACCOUNT row appear, each with its summed credit and debit.
     */
    String Q_VIEW_LEDGER_LIST = " CREATE VIEW VIEW_LEDGER_LIST AS "
            + " SELECT "
            + " LA.LEDGER_ID AS ID, "
            + " LM.LEDGER_NAME, "
            + " LM.PARENT_GROUP_ID, "
            + " LM.CHILD_GROUP_ID AS LEDGER_GROUP, "
            + " LG.GROUP_NAME, "
            + " LG.NATURE, "
            + " SUM(LA.CREDIT) AS CREDIT, "
            + " SUM(LA.DEBIT) AS DEBIT "
            + " FROM LEDGER_ACCOUNT LA  "
            + " LEFT JOIN LEDGER_MASTER LM ON LM.ID = LA.LEDGER_ID "
            + " LEFT JOIN VIEW_LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID "
            + " WHERE LM.IS_ACTIVE = 'Y' AND LA.IS_ACTIVE = 'Y' "
            + " GROUP BY LA.LEDGER_ID, LM.LEDGER_NAME, LM.PARENT_GROUP_ID, LM.CHILD_GROUP_ID, LG.GROUP_NAME, LG.NATURE";
            
}
