/*
 * Sends real HTTP requests from RequestManagerImpl to the Loopback server, then checks both the
 * results it builds and the requests the server logged.
 */
package io.alvatix.sdk.manager.request;

import static org.junit.Assert.*;

import io.alvatix.sdk.Loopback;
import io.alvatix.sdk.manager.request.exception.HttpException;

import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerImplTest {

    @Rule
    public final Loopback server = new Loopback();
    private final RequestManagerImpl manager = new RequestManagerImpl();

    @Test
    public void sendsRequestsAndBuildsResults() throws Exception {
        // A StringBuilder result holds the body; the one-argument form returns true for a
        // successful request.
        assertEquals(Loopback.BODY, manager.sendRequest(server.url("/page"), StringBuilder.class).toString());
        assertTrue(manager.sendRequest(server.url("/ping")));
        assertEquals(Loopback.BODY, manager.sendRequest(server.url("/post"), String.class, "POST"));
        // Only the POST sets a JSON Content-Type, and it still sends an empty body; the GETs send
        // none, which logs as null.
        assertEquals(List.of("GET null 0", "GET null 0", "POST application/json; charset=utf-8 0"), server.seen);
    }

    @Test
    public void failuresThrow() {
        // A 404 throws HttpException, with the status in its message.
        HttpException e = assertThrows(HttpException.class, () -> manager.sendRequest(server.url("/missing")));
        assertTrue(e.getMessage().contains("404"));
        // A result type the manager cannot build, such as Object, is refused before any result is
        // returned.
        assertThrows(IllegalArgumentException.class, () -> manager.sendRequest(server.url("/page"), Object.class));
    }
}
