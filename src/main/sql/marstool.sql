-- VIN prefix (full VIN, or its first 6, 4 or 3 characters) to brand, read by VinCodeSearchUtil and the OBD report.
CREATE TABLE "VinCodeLibrary" ("vin" TEXT, "brand" TEXT, "detailed" TEXT);
INSERT INTO "VinCodeLibrary" VALUES ('WDB', 'BENZ', 'BENZ');
INSERT INTO "VinCodeLibrary" VALUES ('WBA', 'BMW', 'BMW');
INSERT INTO "VinCodeLibrary" VALUES ('WVW', 'VW', 'VW');
INSERT INTO "VinCodeLibrary" VALUES ('WAU', 'AUDI', 'AUDI');
INSERT INTO "VinCodeLibrary" VALUES ('JTD', 'TOYOTA', 'TOYOTA');
INSERT INTO "VinCodeLibrary" VALUES ('1FA', 'FORD', 'FORD');
INSERT INTO "VinCodeLibrary" VALUES ('1G1', 'GM', 'GM');
