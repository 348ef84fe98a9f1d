/*
 * Builds a pair of Triple DES ciphers from one fixed key string: the constructor turns the
 * string's UTF-8 bytes into a secret key and initializes one cipher for encrypting and one for
 * decrypting with that same key. If a step fails the error is only logged, so the object is still
 * created, with the cipher fields not yet reached left null or uninitialized.
 */
package de.talvano.common.secure;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.apache.commons.codec.binary.Base32;
import org.apache.commons.codec.binary.StringUtils;

public class IntEncrypter {
	private final static Logger LOG = Logger.getLogger(IntEncrypter.class.getName());
	
	private final Base32 base32 = new Base32();
	private Cipher enCrypter;
	private Cipher deCrypter;
	
	public IntEncrypter() {
		try {
			String encryptionKey =
				"PLACEHOLDER_INT_ENCRYPTION_KEY_" +
			            "AT_LEAST_24_BYTES_LONG";
	        // The key spec reads the first 24 bytes of the array; a shorter array raises
	        // InvalidKeyException, which the catch below logs.
	        DESedeKeySpec spec = new DESedeKeySpec(StringUtils.getBytesUtf8(encryptionKey));
	        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
	        SecretKey key = keyFactory.generateSecret(spec);

	        enCrypter = Cipher.getInstance("DESede");
	        enCrypter.init(Cipher.ENCRYPT_MODE, key);
	
	        deCrypter = Cipher.getInstance("DESede");
	        deCrypter.init(Cipher.DECRYPT_MODE, key);
		} catch (InvalidKeyException | NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException e) {
			LOG.log(Level.SEVERE, "While initializing IntEncrypter", e);
		}
	}
	
	
	
	

}
