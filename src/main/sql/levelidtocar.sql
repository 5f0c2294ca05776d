-- Vehicle level id (from the server's VIN look-up) to brand folder names, read by VinCodeSearchUtil.
CREATE TABLE "LevelIdToCar" ("levelid" TEXT, "brand" TEXT, "brandtpms" TEXT);
INSERT INTO "LevelIdToCar" VALUES ('1001', 'BENZ', 'BENZ');
INSERT INTO "LevelIdToCar" VALUES ('1002', 'BMW', 'BMW');
INSERT INTO "LevelIdToCar" VALUES ('1003', 'VW', 'VW');
INSERT INTO "LevelIdToCar" VALUES ('1004', 'TOYOTA', 'TOYOTA');
