// Stand-in for the unidentified a.StreamTransferImpl the app referenced (util/rsa/Base64Utils): Base64-decodes the
// input stream into the output stream.
package stub.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;

/** Decodes Base64 text (line breaks and other non-alphabet characters are skipped) and writes the bytes. */
public class Base64DecodingTransfer implements StreamTransfer {
    @Override
    public void transfer(InputStream in, OutputStream out) throws IOException {
        InputStream decoded = Base64.getMimeDecoder().wrap(in);
        byte[] buf = new byte[4096];
        int n;
        while ((n = decoded.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        out.flush();
    }
}
