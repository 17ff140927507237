/*
 * Tests Email.send against an in-process GreenMail SMTP server on a loopback port, then checks
 * what the server stored. Before each test, startServer starts a fresh server, registers the
 * sender account and points the static SendMail.SMTP_PORT at the server's port, so that port is
 * set before any send. stopServer shuts the server down afterwards. assertReceived checks that
 * each recipient's inbox holds exactly one message with the expected subject, body and sender.
 */
package javax.toshiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

public class EmailTest {
    private GreenMail greenMail;

    @Before
    public void startServer() {
        // Port 0 lets the OS pick a free port, so the real port can only be read back after start.
        greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        greenMail.start();
        // Registers the sender, so logging in with this password succeeds and any other password
        // is rejected.
        greenMail.setUser("me@mail.test", "secret");
        // SMTP_PORT is a shared static field, so each test overwrites it with its own server's
        // port.
        SendMail.SMTP_PORT = String.valueOf(greenMail.getSmtp().getPort());
    }

    @After
    public void stopServer() {
        greenMail.stop();
    }

    private void assertReceived(String... addresses) throws Exception {
        for (String address : addresses) {
            List<StoredMessage> inbox = greenMail.getManagers().getImapHostManager()
                    .getInbox(greenMail.getUserManager().getUserByEmail(address)).getMessages();
            // Passing the address as the message shows which recipient failed, and requiring
            // exactly one message also catches duplicate delivery.
            assertEquals(address, 1, inbox.size());
            MimeMessage received = inbox.get(0).getMimeMessage();
            assertEquals("Hello", received.getSubject());
            assertEquals("Hi", GreenMailUtil.getBody(received));
            assertEquals("me@mail.test", ((InternetAddress) received.getFrom()[0]).getAddress());
        }
    }

    @Test
    public void sendSplitsAddressesAtEitherComma() throws Exception {
        Email email = new Email("me@mail.test", "secret", "127.0.0.1");
        assertTrue(email.send("a@x.test, b@y.test", "Hello", "Hi"));
        // This list is separated by a full-width comma, which must split the same way as the ASCII
        // comma above.
        assertTrue(email.send("c@z.test，d@w.test", "Hello", "Hi"));
        assertReceived("a@x.test", "b@y.test", "c@z.test", "d@w.test");
    }

    @Test
    public void sendArrayKeepsElementsAfterACommaList() throws Exception {
        Email email = new Email("me@mail.test", "secret", "127.0.0.1");
        assertTrue(email.send(new String[]{"a@x.test,b@y.test", "c@z.test"}, "Hello", "Hi"));
        assertReceived("a@x.test", "b@y.test", "c@z.test");
    }

    @Test
    public void failuresReturnFalseAndDeliverNothing() {
        Email email = new Email("me@mail.test", "secret", "127.0.0.1");
        assertFalse(email.send((String) null, "Hello", "Hi"));
        assertFalse(email.send(new String[0], "Hello", "Hi"));
        // One bad entry between two valid ones must fail the whole send, so neither valid address
        // gets mail.
        assertFalse(email.send("a@x.test,not an address,b@y.test", "Hello", "Hi"));
        // The server rejects the login because the password differs from the one registered.
        assertFalse(new Email("me@mail.test", "wrong", "127.0.0.1").send("a@x.test", "Hello", "Hi"));
        // Counts every message stored across all four attempts, so any partial delivery fails the
        // test.
        assertEquals(0, greenMail.getReceivedMessages().length);
    }
}
