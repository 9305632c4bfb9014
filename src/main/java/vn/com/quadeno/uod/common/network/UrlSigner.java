/*
 * Signs request URLs in an OAuth 1.0 style with HMAC-SHA1 and returns the URL with the oauth
 * parameters and signature appended. createSigner stores one instance in a static field that
 * getSigner returns, so getSigner returns null until createSigner has run. The two-argument
 * signRequest splits the URL at "?" and passes the parts to the four-argument one. That method
 * builds the parameter string, signs method&baseUrl&params, and appends the signature.
 */
package vn.com.quadeno.uod.common.network;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import vn.com.quadeno.uod.common.utils.CommonDebugUtils;
import vn.com.quadeno.uod.common.utils.CommonUtils;

@SuppressWarnings("deprecation")
public class UrlSigner {

	public static final String OAUTH_SIGNATURE_METHOD = "HMAC-SHA1";
	public static final String OAUTH_VERSION = "1.0";
	public static final String OAUTH_CONSUMER_KEY_PARAM = "oauth_consumer_key";
	public static final String OAUTH_SIGNATURE_METHOD_PARAM = "oauth_signature_method";
	public static final String OAUTH_TIMESTAMP_PARAM = "oauth_timestamp";
	public static final String OAUTH_NONCE_PARAM = "oauth_nonce";
	public static final String OAUTH_VERSION_PARAM = "oauth_version";
	public static final String OAUTH_TOKEN_PARAM = "oauth_token";
	public static final String OAUTH_SIGNATURE_PARAM = "oauth_signature";

	/**
	 * Raw HMAC key bytes, decoded from the URL-safe Base64 string given to the constructor.
	 */
	private byte[] key = null;
	private String consumerKey = null;
    public static final String OAUTH_CONSUMER_KEY = "YOUR_CONSUMER_KEY";

    private static UrlSigner mInstance;

    public static UrlSigner createSigner(String consumerKey, String key) {
        mInstance = new UrlSigner(consumerKey, key);
        return mInstance;
    }

    public static UrlSigner getSigner() {
        return mInstance;
    }

	public UrlSigner(String consumerKey, String key) {
		try {
			// Input that is not valid Base64 falls back to decoding a fixed string, so
			// construction does not throw.
			this.key = Base64.decode(key, Base64.URL_SAFE);
		} catch (IllegalArgumentException e) {
			this.key = Base64.decode("RXJyb3JSZWFkS2V5",
					Base64.URL_SAFE);
		}
		this.consumerKey = consumerKey;
	}

	public String signRequest(String method, String url, long timestampOffset)
			throws URISyntaxException, NoSuchAlgorithmException,
			InvalidKeyException, UnsupportedEncodingException,
			MalformedURLException {
		// A URL without exactly one "?" comes back unsigned, whether it has no query or has two
		// question marks.
		String[] token = url.split("\\?");
		if (token.length != 2) {
			return url;
		}
		String rq = signRequest(method, token[0], token[1], timestampOffset);
		return rq;

	}

	public String signRequest(String method, String baseUrl, String query,
			long timestampOffset) throws NoSuchAlgorithmException,
			InvalidKeyException, UnsupportedEncodingException,
			URISyntaxException {

		// timestampOffset is in seconds and is added to the device clock in seconds, so a caller
		// can shift the timestamp by a known difference from the server clock.
		long timestamp = System.currentTimeMillis() / 1000 + timestampOffset;
		long oauth_nonce = new SecureRandom().nextLong();

		StringBuilder urlBuilder = new StringBuilder();

		// The caller's query parameters come first, unchanged, and the oauth parameters follow in
		// a fixed order.
		if (!CommonUtils.isNullOrEmpty(query)) {
			urlBuilder.append(query);
			urlBuilder.append("&");
		}

        // A null or empty consumerKey falls back to the OAUTH_CONSUMER_KEY constant.
        if (CommonUtils.isNullOrEmpty(consumerKey)) {
            urlBuilder.append(OAUTH_CONSUMER_KEY_PARAM);
            urlBuilder.append("=");
            urlBuilder.append(OAUTH_CONSUMER_KEY);

        } else {
            urlBuilder.append(OAUTH_CONSUMER_KEY_PARAM);
            urlBuilder.append("=");
            urlBuilder.append(consumerKey);
        }

		urlBuilder.append("&");
		urlBuilder.append(OAUTH_SIGNATURE_METHOD_PARAM);
		urlBuilder.append("=");

		urlBuilder.append(OAUTH_SIGNATURE_METHOD);
		urlBuilder.append("&");
		urlBuilder.append(OAUTH_TIMESTAMP_PARAM);
		urlBuilder.append("=");
		urlBuilder.append(String.valueOf(timestamp));
		urlBuilder.append("&");
		urlBuilder.append(OAUTH_NONCE_PARAM);
		urlBuilder.append("=");
		urlBuilder.append(String.valueOf(oauth_nonce));
		urlBuilder.append("&");
		urlBuilder.append(OAUTH_VERSION_PARAM);
		urlBuilder.append("=");
		urlBuilder.append(OAUTH_VERSION);

		String params = urlBuilder.toString();
		urlBuilder = new StringBuilder();
		urlBuilder.append(method);
		urlBuilder.append("&");
		// The signed base string is the method, the encoded base URL and the whole parameter
		// string encoded once, joined by "&". Parameters are neither sorted nor encoded one by
		// one, so a verifier has to rebuild the same order and encoding.
		urlBuilder.append(URLEncoder.encode(baseUrl, "UTF-8"));
		urlBuilder.append("&");
		urlBuilder.append(URLEncoder.encode(params, "UTF-8"));

		String rq = urlBuilder.toString();
		CommonDebugUtils.d("123", rq);
		SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA1");
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(signingKey);
		// getBytes uses the platform default charset, so how non-ASCII characters in the URL are
		// signed depends on it.
		byte[] rawHmac = mac.doFinal(rq.getBytes());

		// NO_WRAP keeps the signature on one line; it is URL-encoded later because Base64 output
		// can contain "+", "/" and "=".
		rq = Base64.encodeToString(rawHmac, Base64.NO_WRAP);

		// The returned URL carries the same params string that was signed, so the server receives
		// exactly the signed values.
		urlBuilder = new StringBuilder(baseUrl);
		urlBuilder.append("?");
		urlBuilder.append(params);

		urlBuilder.append("&");
		urlBuilder.append(OAUTH_SIGNATURE_PARAM);
		urlBuilder.append("=");
		urlBuilder.append(URLEncoder.encode(rq, "UTF-8"));
		rq = urlBuilder.toString();

		return rq;
	}
}
