/*
 * Sets up Triple DES encrypting and decrypting ciphers that share one key built from a fixed
 * string. It checks the key's length first, then passes security failures through a nested checked
 * exception that is logged instead of rethrown.
 */
package de.talvano.common.secure;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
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

public class StringEncrypter {
	private final static Logger LOG = Logger.getLogger(StringEncrypter.class.getName());
	
	/**
	 * Wraps a GeneralSecurityException so the inner block can rethrow its four checked failures as
	 * one type.
	 */
	@SuppressWarnings("serial")
	public static final class EncryptionException extends Exception {
        public EncryptionException(GeneralSecurityException e) {
            super(e);
        }
    }
 
	private Cipher enCrypter;
	private Cipher deCrypter;
	
	public StringEncrypter() {
		try {
			String keyString = "PLACEHOLDER_STRING_ENCRYPTION_KEY_AT_LEAST_24_BYTES";
	        // Counts characters after trimming; every character is at least one UTF-8 byte, so
	        // passing the check means the untrimmed bytes reach the 24 the key spec needs. The
	        // IllegalArgumentException is not caught here and escapes the constructor.
	        if (keyString.trim().length() < 24) {
	            throw new IllegalArgumentException(
	                    "encryption key was less than 24 characters");
	        }
	        try {
	            byte[] key = keyString.getBytes(StandardCharsets.UTF_8);
	            DESedeKeySpec spec = new DESedeKeySpec(key);
	            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
	            enCrypter = Cipher.getInstance("DESede");
	            deCrypter = Cipher.getInstance("DESede");
	            SecretKey theKey = keyFactory.generateSecret(spec);
	            enCrypter.init(Cipher.ENCRYPT_MODE, theKey);
	            deCrypter.init(Cipher.DECRYPT_MODE, theKey);
	        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeySpecException e) {
	            throw new EncryptionException(e);
	        }
		} catch (EncryptionException e) {
			// Only logged, so a failed setup still yields an instance whose ciphers may be null.
			LOG.log(Level.SEVERE, "While initializing StringEncrypter", e);
		}
	}
	
}
