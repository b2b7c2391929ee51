/*
 * Checks SignUtil's signature rule against Codec.md5Hex. The parameter pairs are sorted by key and
 * joined as key=value with &. The key is then appended with no separator and the whole string is
 * hashed. An existing sign entry and null values are left out of the signed text. signedQuery
 * encodes values in the query it returns but signs them raw, with the path taking the key's place.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;

/**
 * The request signature the school's and the English module's requests carry (jobs 16 to 23).
 */
public class SignUtilTest {

    /**
     * Expects alternating key and value arguments, so an even count. A later pair with the same
     * key replaces the earlier one.
     */
    private static HashMap<String, String> params(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void signIsTheMd5OfTheSortedPairsAndTheKey() {
        // The pairs go in as time then jid, and sorting puts jid first: jid=j1&time=100 followed
        // by key is the hashed text.
        assertEquals(Codec.md5Hex("jid=j1&time=100key"), SignUtil.sign("key", params("time", "100", "jid", "j1")));
    }

    @Test
    public void anEarlierSignAndEmptyValuesAreNotSigned() {
        String plain = SignUtil.sign("key", params("jid", "j1"));
        HashMap<String, String> withExtras = params("jid", "j1", "sign", "old");
        // A null value is put directly, because the params helper only builds from non-null pairs
        // in this test.
        withExtras.put("userType", null);
        assertEquals(plain, SignUtil.sign("key", withExtras));
    }

    @Test
    public void theKeyAndEveryValueChangeTheSign() {
        String sign = SignUtil.sign("key", params("jid", "j1"));
        assertNotEquals(sign, SignUtil.sign("key2", params("jid", "j1")));
        assertNotEquals(sign, SignUtil.sign("key", params("jid", "j2")));
        // signWithKey takes the key as its last argument, and its first argument does not enter
        // the signed text, since the result equals sign with the same key and pairs.
        assertEquals(SignUtil.sign("PROJECT_KEY", params("jid", "j1")),
                SignUtil.signWithKey("projectInfo.do", params("jid", "j1"), "PROJECT_KEY"));
    }

    @Test
    public void signedQueryEncodesValuesButSignsThemAsTheyAre() {
        String query = SignUtil.signedQuery("taskfileupload.php", params("name", "a b&c", "id", "7"));
        // The sorted raw pairs id=7&name=a b&c are followed by the path, so the space and & stay
        // unencoded in what is hashed.
        String sign = Codec.md5Hex("id=7&name=a b&ctaskfileupload.php");
        // In the query the space becomes + and & becomes %26, and sign is appended as the last
        // pair. The hash itself is 32 lowercase hex characters.
        assertEquals("taskfileupload.php?id=7&name=a+b%26c&sign=" + sign, query);
        assertTrue(sign.matches("[0-9a-f]{32}"));
    }
}
