// Stand-in for the unidentified a.StreamTransfer the app referenced (util/rsa/Base64Utils): copies one stream into
// another, transforming it on the way.
package stub.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamTransfer {
    void transfer(InputStream in, OutputStream out) throws IOException;
}
