package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * An Alipay SDK answer, "resultStatus={...};memo={...};result={...}", whose result part, when the
 * payment was made, is the paid order ending in "&sign_type="RSA"&sign="..."".
 */
public final class PayResultParser
{
	private String answer;

	public PayResultParser(String answer)
	{
		this.answer = answer;
	}

	/** Checks the result's signature with the public key (X.509, Base64): 2 it holds, 1 it fails or a paid answer holds none, 0 an unpaid answer holds none. */
	public int checkSign(String publicKey)
	{
		try
		{
			String result = answer.substring(answer.indexOf("result={") + 8, answer.lastIndexOf("}"));
			int signedEnd = result.indexOf("&sign_type=");
			if(signedEnd < 0)
				return answer.contains("{9000}") ? 1 : 0;
			String sign = result.substring(result.indexOf("&sign=\"") + 7, result.lastIndexOf("\""));
			Signature check = Signature.getInstance("SHA1WithRSA");
			check.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
			check.update(result.substring(0, signedEnd).getBytes("UTF-8"));
			return check.verify(Base64.decode(sign, Base64.DEFAULT)) ? 2 : 1;
		}
		catch(Exception e)
		{
			return 1;
		}
	}
}
