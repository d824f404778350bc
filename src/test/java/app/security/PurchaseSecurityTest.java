/*
 * Checks PurchaseSecurity.verifyPurchase with a freshly generated RSA key pair. A signature over
 * the exact data verifies, the same signature over changed data fails, and verification against
 * the app's developer_license string fails.
 */
package app.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.obdeto.weightlosscoach.R;

@RunWith(RobolectricTestRunner.class)
public class PurchaseSecurityTest {

    @Test
    public void onlyTheStoreKeysSignatureOfTheSameDataVerifies() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String data = "{\"orderId\":\"GPA.1\"}";
        // The data is signed with SHA1withRSA, and both the signature and the X.509-encoded public
        // key are passed as Base64 without line breaks.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);

        assertTrue(PurchaseSecurity.verifyPurchase(key, data, signature));
        // Only the orderId differs, so this failure comes from the data and not from the key.
        assertFalse(PurchaseSecurity.verifyPurchase(key, "{\"orderId\":\"GPA.2\"}", signature));
        // the app's developer_license is a placeholder that is no key: nothing verifies against it
        String placeholder = RuntimeEnvironment.getApplication().getString(R.string.developer_license);
        assertFalse(PurchaseSecurity.verifyPurchase(placeholder, data, signature));
    }
}
