/*
 * Exercises InMemoryDownloadDatabase through the FileDownloadDatabase interface. Task models are
 * inserted, replaced by id and dropped on completion. Connection models are kept per task id and
 * index, and a null update is ignored. Each test builds its own database, from either the
 * factory's customMake or the constructor, so no state carries between tests. The two helpers
 * build bare models holding only the fields a test reads back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The download database FileDownloader is handed (through its maker): tasks and their connections kept in memory. */
@RunWith(RobolectricTestRunner.class)
public class InMemoryDownloadDatabaseTest {

    /**
     * Only id and url are set; the tests tell one stored model from another by the url that find
     * returns.
     */
    private static FileDownloadModel task(int id, String url) {
        FileDownloadModel model = new FileDownloadModel();
        model.setId(id);
        model.setUrl(url);
        return model;
    }

    /**
     * Builds a connection keyed by task id and connection index, with the starting offset that the
     * updates later change.
     */
    private static ConnectionModel connection(int id, int index, long current) {
        ConnectionModel model = new ConnectionModel();
        model.setId(id);
        model.setIndex(index);
        model.setCurrentOffset(current);
        return model;
    }

    @Test
    public void keepsTasksUntilTheyComplete() {
        FileDownloadDatabase db = InMemoryDownloadDatabase.createFactory().customMake();
        db.insert(task(1, "https://files.test/a"));
        // Updating id 1 replaces the inserted model. Updating the unknown id 2 still stores a
        // model, as the find calls below show.
        db.update(task(1, "https://files.test/b"));
        db.update(task(2, "https://files.test/c"));

        assertEquals("https://files.test/b", db.find(1).getUrl());
        assertEquals("https://files.test/c", db.find(2).getUrl());

        // Completing task 1 removes it while task 2 stays findable, yet the test expects the
        // maintainer's iterator to yield nothing.
        db.updateCompleted(1, 100L);
        assertNull(db.find(1));
        assertFalse(db.maintainer().iterator().hasNext());
    }

    @Test
    public void movesTheOffsetOfTheRightConnectionOnly() {
        FileDownloadDatabase db = new InMemoryDownloadDatabase();
        db.insertConnectionModel(connection(7, 0, 0));
        db.insertConnectionModel(connection(7, 1, 500));

        // Only the connection with task id 7 and index 1 moves, from 500 to 750. Task 8 has no
        // connections, and its update must add none, as the isEmpty check below confirms.
        db.updateConnectionModel(7, 1, 750);
        db.updateConnectionModel(8, 0, 999);

        List<ConnectionModel> found = db.findConnectionModel(7);
        assertEquals(2, found.size());
        // These positional checks rely on the list coming back in the order the connections were
        // inserted, index 0 first.
        assertEquals(0, found.get(0).getCurrentOffset());
        assertEquals(750, found.get(1).getCurrentOffset());
        assertTrue(db.findConnectionModel(8).isEmpty());

        // the list handed out is a copy: changing it leaves the database as it was
        found.clear();
        assertEquals(2, db.findConnectionModel(7).size());

        // One call drops every connection of task 7, whatever its index.
        db.removeConnections(7);
        assertTrue(db.findConnectionModel(7).isEmpty());
    }

    @Test
    public void updateWithoutModelChangesNothing() {
        InMemoryDownloadDatabase db = new InMemoryDownloadDatabase();
        FileDownloadModel model = task(3, "https://files.test/d");
        db.insert(model);
        // A null model is ignored rather than throwing. assertSame shows that the stored instance
        // is still the very object that was inserted.
        db.update(null);
        assertSame(model, db.find(3));
    }
}
