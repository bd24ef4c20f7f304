INSERT INTO LEDGER_GROUP (ID, GROUP_NAME, NATURE) VALUES (1, 'Cash-in-Hand', 'ASSET'), (2, 'Bank Accounts', 'ASSET'),
  (3, 'Sundry Debtors', 'ASSET'), (4, 'Sundry Creditors', 'LIABILITY'), (5, 'Indirect Expenses', 'EXPENSE');

INSERT INTO LEDGER_MASTER (ID, LEDGER_NAME, CHILD_GROUP_ID, LEDGER_TYPE) VALUES (1, 'Cash', 1, 2), (2, 'Bank', 2, 2),
  (3, 'Asha Traders', 3, 0), (4, 'Bharat Stores', 3, 0), (5, 'City Suppliers', 4, 0), (6, 'Office Rent', 5, 0);
