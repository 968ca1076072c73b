package belvatia.DatovaVrstva;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.HexFormat;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Password hashing for uzivatel.Heslo. The stored text is "iterations:salt:hash", salt and hash
 * in hex, so the check can repeat the same derivation.
 */
public class PBKDF2WithHmacSHA1 {

    private static final int ITERACE = 10000;
    private static final int DELKA_SOLI = 16;
    private static final int DELKA_KLICE = 512;

    /**
     * Hashes the password with a new random salt.
     */
    public static String generateStorngPasswordHash(String heslo) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] sul = new byte[DELKA_SOLI];
        new SecureRandom().nextBytes(sul);
        byte[] hash = spocitejHash(heslo, sul, ITERACE, DELKA_KLICE);
        return ITERACE + ":" + HexFormat.of().formatHex(sul) + ":" + HexFormat.of().formatHex(hash);
    }

    /**
     * True when the password gives the same hash as the stored text with its salt and iterations.
     */
    public static boolean validatePassword(String heslo, String ulozeneHeslo) throws NoSuchAlgorithmException, InvalidKeySpecException {
        String[] casti = ulozeneHeslo.split(":");
        byte[] sul = HexFormat.of().parseHex(casti[1]);
        byte[] hash = HexFormat.of().parseHex(casti[2]);
        byte[] zkouska = spocitejHash(heslo, sul, Integer.parseInt(casti[0]), hash.length * 8);
        return MessageDigest.isEqual(hash, zkouska);
    }

    private static byte[] spocitejHash(String heslo, byte[] sul, int iterace, int delkaKlice) throws NoSuchAlgorithmException, InvalidKeySpecException {
        PBEKeySpec spec = new PBEKeySpec(heslo.toCharArray(), sul, iterace, delkaKlice);
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
    }
}
