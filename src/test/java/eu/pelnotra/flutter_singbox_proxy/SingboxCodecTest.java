/*
 * Sends a SingboxProxyRuntimeState with one endpoint through a MessagesPigeonCodec built with 2
 * and checks that it comes back equal, with the endpoint's port intact.
 */
package eu.pelnotra.flutter_singbox_proxy;

import static org.junit.Assert.assertEquals;

import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeEndpoint;
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeState;
import eu.pelnotra.flutter_singbox_proxy.generated.SingboxProxyRuntimeStatus;

import io.flutter.plugins.localauth.MessagesPigeonCodec;

import java.util.Collections;

import org.junit.Test;

public class SingboxCodecTest {
    @Test
    public void aRuntimeStateCrossesWithItsEndpoints() {
        MessagesPigeonCodec codec = new MessagesPigeonCodec(2);
        // The endpoint's constructor takes the port last.
        SingboxProxyRuntimeState state = new SingboxProxyRuntimeState(SingboxProxyRuntimeStatus.RUNNING,
                Collections.singletonList(new SingboxProxyRuntimeEndpoint("work", "localhost", "user", "secret", 20808L)), null);
        // The state is encoded on its own, not inside an argument list, and decodes to the same
        // class.
        SingboxProxyRuntimeState decoded = (SingboxProxyRuntimeState) codec.decodeMessage(codec.encodeMessage(state));
        assertEquals(state, decoded);
        // The port is read back from the decoded endpoint itself, where 20808 must arrive as a
        // long.
        assertEquals(20808L, ((SingboxProxyRuntimeEndpoint) decoded.endpoints.get(0)).port);
    }
}
