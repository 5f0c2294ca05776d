// Stand-in for the vendor's cloud server: VIN look-ups worked out from the VIN itself and from the oil and service
// records the server holds per vehicle (vehicles.json, CloudServer.addVehicle) (part of CloudServer).
package com.syvilio.tabscan.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

final class Vin {

    /** World manufacturer identifiers (first 3 characters, or the first 2 when the third varies): make and maker. */
    private static final Map<String, String[]> WMI = new HashMap<>();
    private static final String YEAR_CHARS = "ABCDEFGHJKLMNPRSTVWXY123456789"; // 1980 + index (30-year cycle)
    private static final String WEIGHTS = "8765432X098765432";

    static {
        String[][] t = {
                {"WVW", "Volkswagen", "Volkswagen AG"}, {"WV1", "Volkswagen", "Volkswagen AG"}, {"WV2", "Volkswagen", "Volkswagen AG"},
                {"WAU", "Audi", "Audi AG"}, {"WBA", "BMW", "BMW AG"}, {"WBS", "BMW M", "BMW AG"}, {"WDB", "Mercedes-Benz", "Daimler AG"},
                {"WDD", "Mercedes-Benz", "Daimler AG"}, {"WP0", "Porsche", "Porsche AG"}, {"W0L", "Opel", "Opel Automobile"},
                {"WF0", "Ford", "Ford Germany"}, {"VF1", "Renault", "Renault SA"}, {"VF3", "Peugeot", "PSA Group"},
                {"VF7", "Citroen", "PSA Group"}, {"ZFA", "Fiat", "Fiat Group"}, {"ZAR", "Alfa Romeo", "Fiat Group"},
                {"ZFF", "Ferrari", "Ferrari S.p.A."}, {"SAL", "Land Rover", "Jaguar Land Rover"}, {"SAJ", "Jaguar", "Jaguar Land Rover"},
                {"YV1", "Volvo", "Volvo Cars"}, {"YS3", "Saab", "Saab Automobile"}, {"TMB", "Skoda", "Skoda Auto"},
                {"VSS", "Seat", "SEAT SA"}, {"1HG", "Honda", "Honda of America"}, {"JHM", "Honda", "Honda Motor"},
                {"JT", "Toyota", "Toyota Motor"}, {"4T1", "Toyota", "Toyota Motor Manufacturing"}, {"JN1", "Nissan", "Nissan Motor"},
                {"JM1", "Mazda", "Mazda Motor"}, {"JF1", "Subaru", "Subaru Corporation"}, {"JA3", "Mitsubishi", "Mitsubishi Motors"},
                {"JS", "Suzuki", "Suzuki Motor"}, {"KMH", "Hyundai", "Hyundai Motor"}, {"KNA", "Kia", "Kia Motors"},
                {"KND", "Kia", "Kia Motors"}, {"1FA", "Ford", "Ford Motor"}, {"1FT", "Ford", "Ford Motor"}, {"1G1", "Chevrolet", "General Motors"},
                {"1GC", "Chevrolet", "General Motors"}, {"1GN", "Chevrolet", "General Motors"}, {"2G1", "Chevrolet", "General Motors Canada"},
                {"1C3", "Chrysler", "Stellantis"}, {"1J4", "Jeep", "Stellantis"}, {"5YJ", "Tesla", "Tesla Inc."},
                {"LSV", "Volkswagen", "SAIC Volkswagen"}, {"LFV", "Volkswagen", "FAW-Volkswagen"}, {"LBV", "BMW", "BMW Brilliance"},
                {"LE4", "Mercedes-Benz", "Beijing Benz"}, {"LVS", "Ford", "Changan Ford"}, {"LSG", "Chevrolet", "SAIC-GM"},
                {"LGB", "Nissan", "Dongfeng Nissan"}, {"LHG", "Honda", "GAC Honda"}, {"LVG", "Toyota", "GAC Toyota"},
                {"LGX", "BYD", "BYD Auto"}, {"LB3", "Geely", "Geely Automobile"}, {"LGW", "Great Wall", "Great Wall Motor"},
        };
        for (String[] row : t) {
            WMI.put(row[0], new String[]{row[1], row[2]});
        }
    }

    private Vin() {
    }

    private static boolean valid(String vin) {
        return vin != null && vin.matches("[A-HJ-NPR-Z0-9]{17}");
    }

    private static int value(char c) {
        if (Character.isDigit(c)) {
            return c - '0';
        }
        String letters = "ABCDEFGH JKLMN P R STUVWXYZ";
        int[] values = {1, 2, 3, 4, 5, 6, 7, 8, 0, 1, 2, 3, 4, 5, 0, 7, 0, 9, 0, 2, 3, 4, 5, 6, 7, 8, 9};
        return values[letters.indexOf(c)];
    }

    /** The check character (position 9) worked out from the other 16. */
    static char checkChar(String vin) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char w = WEIGHTS.charAt(i);
            sum += value(vin.charAt(i)) * (w == 'X' ? 10 : w - '0');
        }
        int r = sum % 11;
        return r == 10 ? 'X' : (char) ('0' + r);
    }

    /** Model year from position 10: the latest year of the 30-year cycle not after next year. */
    static int year(String vin) {
        int idx = YEAR_CHARS.indexOf(vin.charAt(9));
        if (idx < 0) {
            return 0;
        }
        int limit = Calendar.getInstance().get(Calendar.YEAR) + 1;
        int y = 1980 + idx;
        while (y + 30 <= limit) {
            y += 30;
        }
        return y;
    }

    private static String[] make(String vin) {
        String[] m = WMI.get(vin.substring(0, 3));
        return m != null ? m : WMI.get(vin.substring(0, 2));
    }

    static String levelId(String vin) {
        return String.valueOf(Math.abs((vin.substring(0, 8) + year(vin)).hashCode()) % 100000000);
    }

    private static JsonObject result(String vin) {
        String[] m = make(vin);
        JsonObject r = new JsonObject();
        r.addProperty("Brand", m[0]);
        r.addProperty("Manufacturers", m[1]);
        r.addProperty("Series", "-");
        r.addProperty("LevelId", levelId(vin));
        r.addProperty("VehicleType", "-");
        r.addProperty("Year", String.valueOf(year(vin)));
        r.addProperty("Models", "-");
        r.addProperty("FuelType", "-");
        r.addProperty("Displacement", "-");
        r.addProperty("EmissionStandard", "-");
        r.addProperty("CombinedFuelConsumption", "-");
        r.addProperty("EngineModel", "-");
        r.addProperty("DriveMode", "-");
        r.addProperty("TransmissionType", "-");
        r.addProperty("ChassisCode", vin.substring(3, 9));
        r.addProperty("VehicleAttributes", "MY" + year(vin));
        r.addProperty("Induction", "-");
        JsonObject held = CloudServer.vehicle(vin.substring(0, 8), year(vin));
        if (held != null && held.has("vehicle")) {
            for (Entry<String, JsonElement> e : held.getAsJsonObject("vehicle").entrySet()) {
                r.add(e.getKey(), e.getValue());
            }
        }
        return r;
    }

    /** The held fluid rows of a vehicle, each with the vehicle's level id. */
    private static JsonArray fluid(JsonObject held, String levelId) {
        JsonArray out = new JsonArray();
        if (held != null && held.has("fluid")) {
            for (JsonElement e : held.getAsJsonArray("fluid")) {
                JsonObject f = CloudServer.copy(e.getAsJsonObject());
                f.addProperty("LevelId", levelId);
                out.add(f);
            }
        }
        return out;
    }

    /**
     * The held service-cycle rows of a vehicle that fall due after the last service (startMiles) up to the current
     * mileage (endMiles): a row whose interval (bydz, km) passes a multiple in between; a row without a mileage
     * interval always. Without a current mileage every row.
     */
    private static JsonArray cycle(JsonObject held, String startMiles, String endMiles) {
        JsonArray out = new JsonArray();
        if (held == null || !held.has("cycle")) {
            return out;
        }
        long start = miles(startMiles);
        long end = miles(endMiles);
        for (JsonElement e : held.getAsJsonArray("cycle")) {
            long interval = miles(CloudServer.str(e.getAsJsonObject(), "bydz"));
            if (end < 0 || interval <= 0 || end / interval > Math.max(start, 0) / interval) {
                out.add(CloudServer.copy(e.getAsJsonObject()));
            }
        }
        return out;
    }

    /** A mileage such as "15,000" or "12000"; -1 when there is none. */
    private static long miles(String text) {
        String digits = text == null ? "" : text.replace(",", "").trim();
        return digits.matches("[0-9]{1,12}") ? Long.parseLong(digits) : -1;
    }

    private static JsonObject additional(String vin) {
        JsonObject a = new JsonObject();
        boolean ok = valid(vin);
        a.addProperty("Check", ok ? String.valueOf(checkChar(vin) == vin.charAt(8)) : "");
        a.addProperty("Vin", ok ? vin.substring(11) : "");
        a.addProperty("VinYear", ok && year(vin) > 0 ? String.format("%02d", year(vin) % 100) : "");
        return a;
    }

    private static JsonObject info(boolean success, int records, String error) {
        JsonObject i = new JsonObject();
        i.addProperty("Desc", success ? (records > 0 ? "found" : "no record") : "failed");
        i.addProperty("Details", success ? records + " record(s)" : error);
        i.addProperty("Error", error == null ? "" : error);
        i.addProperty("Power", "");
        i.addProperty("Records", records);
        i.addProperty("Success", success);
        i.addProperty("Total", records);
        return i;
    }

    /** api/vin/vehicle: a list of matches (none for an unknown maker), or Success=false for a malformed VIN. */
    static JsonObject vehicle(String vin) {
        String v = vin == null ? null : vin.trim().toUpperCase();
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        if (!valid(v)) {
            out.add("Result", list);
            out.add("Additional", additional(v));
            out.add("Info", info(false, 0, "invalid vin"));
            return out;
        }
        if (make(v) != null) {
            list.add(result(v));
        }
        out.add("Result", list);
        out.add("Additional", additional(v));
        out.add("Info", info(true, list.size(), null));
        return out;
    }

    /** api/vin/vehicle/all: the decoded vehicle with the gearbox, transfer-box, fluid and service-cycle data the server holds for it. */
    static JsonObject vehicleAll(String vin, String startMiles, String endMiles) {
        String v = vin == null ? null : vin.trim().toUpperCase();
        JsonObject out = new JsonObject();
        if (!valid(v) || make(v) == null) {
            out.add("Result", JsonNull.INSTANCE);
            out.add("Additional", additional(v));
            out.add("Info", valid(v) ? info(true, 0, null) : info(false, 0, "invalid vin"));
            return out;
        }
        JsonObject r = result(v);
        r.add("gearbox", box(levelId(v), 1));
        r.add("transferbox", box(levelId(v), 2));
        JsonObject held = CloudServer.vehicle(v.substring(0, 8), year(v));
        r.add("cycle", cycle(held, startMiles, endMiles));
        r.add("fluid", fluid(held, levelId(v)));
        out.add("Result", r);
        out.add("Additional", additional(v));
        out.add("Info", info(true, 1, null));
        return out;
    }

    private static JsonObject box(String levelId, int method) {
        JsonObject g = CloudServer.gearbox(levelId, method);
        JsonElement res = g.get("result");
        JsonObject b = res != null && res.isJsonObject() ? CloudServer.copy(res.getAsJsonObject()) : new JsonObject();
        b.addProperty("recode", "0000".equals(CloudServer.str(g, "recode")) ? "0" : "2");
        b.addProperty("msg", CloudServer.str(g, "msg"));
        return b;
    }
}
