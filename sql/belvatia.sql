-- Databáze Belvatia: tabulky, číselníky, účet aplikace a první administrátor.
-- Číselníky (role, stat, seznamstavu) mají id 1..n v pořadí, protože aplikace ukládá index
-- v combo boxu + 1; barvu a karoserii vozidla hledá podle názvu.

CREATE DATABASE IF NOT EXISTS `belvatia` CHARACTER SET utf8mb4 COLLATE utf8mb4_czech_ci;
USE `belvatia`;

CREATE TABLE `role` (
  `idRole` INT NOT NULL AUTO_INCREMENT,
  `Nazev` VARCHAR(45) NOT NULL,
  PRIMARY KEY (`idRole`)
);

CREATE TABLE `uzivatel` (
  `idUzivatel` INT NOT NULL AUTO_INCREMENT,
  `Login` VARCHAR(45) NOT NULL,
  `Heslo` VARCHAR(255) NOT NULL,
  `Role_idRole` INT NOT NULL,
  PRIMARY KEY (`idUzivatel`)
);

CREATE TABLE `stat` (
  `idStat` INT NOT NULL AUTO_INCREMENT,
  `NazevStatu` VARCHAR(45) NOT NULL,
  PRIMARY KEY (`idStat`)
);

CREATE TABLE `adresa` (
  `idAdresa` INT NOT NULL AUTO_INCREMENT,
  `Ulice` VARCHAR(45),
  `CisloPopisne` VARCHAR(10),
  `Mesto` VARCHAR(45),
  `PSC` INT,
  `Stat_idStat` INT,
  PRIMARY KEY (`idAdresa`)
);

CREATE TABLE `kontakty` (
  `idKontakty` INT NOT NULL AUTO_INCREMENT,
  `Telefon` INT,
  `Mobil` INT,
  `Email` VARCHAR(45),
  PRIMARY KEY (`idKontakty`)
);

CREATE TABLE `zamestnanec` (
  `idZamestnanec` INT NOT NULL AUTO_INCREMENT,
  `Jmeno` VARCHAR(45) NOT NULL,
  `Prijmeni` VARCHAR(45) NOT NULL,
  `Uzivatel_idUzivatel` INT,
  `Adresa_idAdresa` INT,
  `Kontakty_idKontakty` INT,
  PRIMARY KEY (`idZamestnanec`)
);

CREATE TABLE `zakaznik` (
  `idZakaznik` INT NOT NULL AUTO_INCREMENT,
  `TypZakaznika` INT NOT NULL,
  `Adresa_idAdresa` INT,
  `Kontakty_idKontakty` INT,
  PRIMARY KEY (`idZakaznik`)
);

CREATE TABLE `soukromyzakaznik` (
  `Zakaznik_idZakaznik` INT NOT NULL,
  `Jmeno` VARCHAR(45),
  `Prijmeni` VARCHAR(45),
  `RodneCislo` BIGINT,
  `CisloOP` VARCHAR(20),
  PRIMARY KEY (`Zakaznik_idZakaznik`)
);

CREATE TABLE `firemnizakaznik` (
  `Zakaznik_idZakaznik` INT NOT NULL,
  `NazevFirmy` VARCHAR(90),
  `DIC` VARCHAR(20),
  `ICO` VARCHAR(20),
  PRIMARY KEY (`Zakaznik_idZakaznik`)
);

CREATE TABLE `znackavozidla` (
  `idZnackaVozidla` INT NOT NULL AUTO_INCREMENT,
  `NazevZnacky` VARCHAR(45) NOT NULL,
  PRIMARY KEY (`idZnackaVozidla`)
);

CREATE TABLE `modelvozidla` (
  `idModelVozidla` INT NOT NULL AUTO_INCREMENT,
  `NazevModelu` VARCHAR(45) NOT NULL,
  `ZnackaVozidla_idZnackaVozidla` INT,
  PRIMARY KEY (`idModelVozidla`)
);

CREATE TABLE `barvavozidla` (
  `idBarvaVozidla` INT NOT NULL AUTO_INCREMENT,
  `NazevBarvy` VARCHAR(45) NOT NULL,
  PRIMARY KEY (`idBarvaVozidla`)
);

CREATE TABLE `karoserievozidla` (
  `idKaroserieVozidla` INT NOT NULL AUTO_INCREMENT,
  `NazevKaroserie` VARCHAR(45) NOT NULL,
  PRIMARY KEY (`idKaroserieVozidla`)
);

-- Palivo_idPalivo: 1 Benzín, 2 Diesel, 3 LPG, 4 CNG; TypPrevodovky: 1 Automatická, 2 Manualní.
CREATE TABLE `motorvozidla` (
  `idMotorVozidla` INT NOT NULL AUTO_INCREMENT,
  `KodMotoru` VARCHAR(45),
  `Objem` INT,
  `Vykon` INT,
  `PocetValcu` INT,
  `TypPrevodovky` INT,
  `Palivo_idPalivo` INT,
  PRIMARY KEY (`idMotorVozidla`)
);

CREATE TABLE `servisniintervalvozidla` (
  `idServisniIntervalVozidla` INT NOT NULL AUTO_INCREMENT,
  `OlejMesic` INT,
  `OlejKM` INT,
  `OstatniKapalinyMesic` INT,
  `OstatniKapalinyKM` INT,
  `RozvodovaSadaMesic` INT,
  `RozvodovaSadaKM` INT,
  PRIMARY KEY (`idServisniIntervalVozidla`)
);

CREATE TABLE `provedeniservisintervoz` (
  `idProvedeniServisInterVoz` INT NOT NULL AUTO_INCREMENT,
  `OlejDatum` DATETIME,
  `OlejKM` INT,
  `OstatniKapalinyDatum` DATETIME,
  `OstatniKapalinyKM` INT,
  `RozvodovaSadaDatum` DATETIME,
  `RozvodovaSadaKM` INT,
  PRIMARY KEY (`idProvedeniServisInterVoz`)
);

CREATE TABLE `vozidlo` (
  `idVozidlo` INT NOT NULL AUTO_INCREMENT,
  `RZ` VARCHAR(20) NOT NULL,
  `VIN` VARCHAR(20) NOT NULL,
  `RokVyroby` DATE,
  `DoProvozu` DATE,
  `DatumSTK` DATETIME,
  `DatumEmise` DATETIME,
  `ModelVozidla_idModelVozidla` INT,
  `MotorVozidla_idMotorVozidla` INT,
  `BarvaVozidla_idBarvaVozidla` INT,
  `ServisniInterval_idServisniInterval` INT,
  `ProvedeniServisInterVoz_idProvedeniServisInterVoz` INT,
  `KaroserieVozidla_idKaroserieVozidla` INT,
  `Zakaznik_idZakaznik` INT,
  PRIMARY KEY (`idVozidlo`)
);

CREATE TABLE `zakazka` (
  `idZakazka` INT NOT NULL AUTO_INCREMENT,
  `PopisZakazky` VARCHAR(255) NOT NULL,
  `DatumVytvoreni` DATETIME,
  `DatumPlanStart` DATETIME,
  `DatumPlanKonec` DATETIME,
  `DatumDokonceni` DATETIME,
  `DatumPredani` DATETIME,
  `Vozidlo_idVozidlo` INT,
  `Zakaznik_idZakaznik` INT,
  PRIMARY KEY (`idZakazka`)
);

CREATE TABLE `seznamstavu` (
  `idSeznamStavu` INT NOT NULL AUTO_INCREMENT,
  `Nazev` VARCHAR(45) NOT NULL,
  PRIMARY KEY (`idSeznamStavu`)
);

CREATE TABLE `stavzakazky` (
  `idStavZakazky` INT NOT NULL AUTO_INCREMENT,
  `DatumStartStavu` DATETIME,
  `DatumKonecStavu` DATETIME,
  `Zakazka_idZakazka` INT NOT NULL,
  `Zamestananec_idZamestananec` INT,
  `SeznamStavu_idSeznamStavu` INT NOT NULL,
  PRIMARY KEY (`idStavZakazky`)
);

INSERT INTO `role` (`idRole`, `Nazev`) VALUES
  (1, 'Administrátor'), (2, 'Vedoucí'), (3, 'Přijímací technik'), (4, 'Mechanik');

INSERT INTO `seznamstavu` (`idSeznamStavu`, `Nazev`) VALUES
  (1, 'Nová'), (2, 'Naplánováno'), (3, 'Probíhá'), (4, 'Rozpracováno'), (5, 'Dokončeno'), (6, 'Předáno');

INSERT INTO `stat` (`idStat`, `NazevStatu`) VALUES
  (1, 'Česká republika'), (2, 'Slovensko'), (3, 'Německo'), (4, 'Rakousko'), (5, 'Polsko');

INSERT INTO `barvavozidla` (`idBarvaVozidla`, `NazevBarvy`) VALUES
  (1, 'Bílá'), (2, 'Černá'), (3, 'Stříbrná'), (4, 'Červená'), (5, 'Modrá');

INSERT INTO `karoserievozidla` (`idKaroserieVozidla`, `NazevKaroserie`) VALUES
  (1, 'Sedan'), (2, 'Hatchback'), (3, 'Kombi'), (4, 'SUV'), (5, 'Dodávka');

-- První administrátor: login admin, heslo admin (PBKDF2WithHmacSHA1).
INSERT INTO `uzivatel` (`idUzivatel`, `Login`, `Heslo`, `Role_idRole`) VALUES
  (1, 'admin', '10000:af994f2c80af8512268993ba3c05be2d:a8623c89366a2b08dd3c8ad2c72e810652067b38949bb2caa2821be8a6d2d64bf7e1b565ff435bfcc1e37f57e8f3411d94d1acb59fed9c37c5572de59d0572af', 1);

INSERT INTO `zamestnanec` (`idZamestnanec`, `Jmeno`, `Prijmeni`, `Uzivatel_idUzivatel`) VALUES
  (1, 'Hlavní', 'Administrátor', 1);

-- Účet, kterým se připojuje aplikace (Databaze.java).
CREATE USER IF NOT EXISTS 'pripojenikDB'@'localhost' IDENTIFIED BY 'DB_PASSWORD_PLACEHOLDER';
GRANT ALL PRIVILEGES ON `belvatia`.* TO 'pripojenikDB'@'localhost';
