/*
 * FileDownloader database that lives only in memory: task models and per-connection progress
 * records sit in two SparseArrays keyed by task id, each guarded by a lock on the array itself.
 * Nothing is persisted, and the maintainer has nothing to iterate, so no stored data is checked or
 * cleaned. Completing a task removes its model, while pause, error, progress, retry and the other
 * status callbacks are no-ops, so a model keeps whatever state was last written through insert or
 * update. InMemoryDatabaseFactory plugs this class into the downloader's custom database hook.
 */
package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InMemoryDownloadDatabase implements FileDownloadDatabase {
  /**
   * Task models by id; every method of this class that touches it locks on it first.
   */
  public final SparseArray<FileDownloadModel> modelsById = new SparseArray<>();
  /**
   * Connection records per task id, kept in insertion order under their own lock, separate from
   * the model lock.
   */
  public final SparseArray<List<ConnectionModel>> segmentsByTaskId = new SparseArray<>();

  /**
   * Iterator that is always exhausted; next returns null rather than throwing.
   */
  public class EmptyModelIterator implements Iterator<FileDownloadModel> {

    @Override
    public boolean hasNext() {
      return false;
    }

    @Override
    public FileDownloadModel next() {
      return null;
    }

    @Override
    public void remove() {

    }
  }

  /**
   * Maintainer with an empty iterator and no-op callbacks, so the maintenance pass has no data to
   * refresh or remove.
   */
  public class EmptySegmentList implements FileDownloadDatabase.Maintainer {

    @Override
    public Iterator<FileDownloadModel> iterator() {
      return new EmptyModelIterator();
    }

    @Override
    public void onRefreshedValidData(FileDownloadModel model) {

    }

    @Override
    public void changeFileDownloadModelId(int index, FileDownloadModel model) {

    }

    @Override
    public void onRemovedInvalidData(FileDownloadModel model) {

    }

    @Override
    public void onFinishMaintain() {

    }
  }

  @Override
  public List<ConnectionModel> findConnectionModel(int id) {
    // Builds a new list holding the task's records; an unknown id gives an empty list, never null.
    List<ConnectionModel> result = new ArrayList<>();
    List<ConnectionModel> array;
    synchronized (segmentsByTaskId) {
      array = segmentsByTaskId.get(id);
    }
    if (array != null)
      result.addAll(array);
    return result;
  }

  public static class InMemoryDatabaseFactory implements FileDownloadHelper.DatabaseCustomMaker {
    @Override
    public FileDownloadDatabase customMake() {
      return new InMemoryDownloadDatabase();
    }
  }

  /**
   * Supplies the maker that the downloader's custom database hook calls to get a fresh instance.
   */
  public static InMemoryDatabaseFactory createFactory() {
    return new InMemoryDatabaseFactory();
  }

  @Override
  public void clear() {
    // Only models are cleared; connection records stay until removeConnections runs.
    synchronized (modelsById) {
      modelsById.clear();
    }
  }

  @Override
  public FileDownloadModel find(int id) {
    synchronized (modelsById) {
      return modelsById.get(id);
    }
  }

  @Override
  public void insertConnectionModel(ConnectionModel segment) {
    // The list for a task is created on its first record; a record whose index is already present
    // is appended, not replaced.
    int taskId = segment.getId();
    List<ConnectionModel> array;
    synchronized (segmentsByTaskId) {
      array = segmentsByTaskId.get(taskId);
      if (array == null) {
        array = new ArrayList<>();
        segmentsByTaskId.put(taskId, array);
      }
      array.add(segment);
    }
  }

  @Override
  public void updateConnectionModel(int taskId, int index, long progressBytes) {
    List<ConnectionModel> array;
    synchronized (segmentsByTaskId) {
      array = segmentsByTaskId.get(taskId);
      if (array == null) return;
      // Only the first record with a matching index gets the new offset; an unknown task or index
      // is ignored.
      for (ConnectionModel segment : array) {
        if (segment.getIndex() == index) {
          segment.setCurrentOffset(progressBytes);
          return;
        }
      }
    }
  }

  @Override
  public FileDownloadDatabase.Maintainer maintainer() {
    return new EmptySegmentList();
  }

  @Override
  public void insert(FileDownloadModel model) {
    synchronized (modelsById) {
      modelsById.put(model.getId(), model);
    }
  }

  @Override
  public void updateCompleted(int id, long diffBytes) {
    // Only the model is removed; connection records remain until removeConnections is called.
    remove(id);
  }

  /**
   * Pause is not recorded; the stored model keeps the state it had at its last insert or update.
   */
  @Override
  public void updatePause(int id, long total) {

  }

  @Override
  public void removeConnections(int id) {
    synchronized (segmentsByTaskId) {
      segmentsByTaskId.remove(id);
    }
  }

  @Override
  public boolean remove(int id) {
    synchronized (modelsById) {
      modelsById.remove(id);
    }
    // Returns true even when no model had that id.
    return true;
  }

  @Override
  public void update(FileDownloadModel task) {
    if (task == null) {
      FileDownloadLog.w(this, "update but model == null!");
      return;
    }
    // An existing entry is replaced by the passed object; otherwise the model is inserted as new.
    if (find(task.getId()) != null) {
      synchronized (modelsById) {
        modelsById.remove(task.getId());
        modelsById.put(task.getId(), task);
      }
    } else {
      insert(task);
    }
  }

  @Override
  public void updateOldEtagOverdue(int id, String url, long size, long lastmod, int code) {

  }

  @Override
  public void updateError(int id, Throwable throwable, long diffBytes) {

  }

  @Override
  public void onTaskStart(int id) {

  }

  @Override
  public void updateProgress(int id, long total) {

  }

  @Override
  public void updateConnectionCount(int id, int status) {

  }

  @Override
  public void updateConnected(int id, long total, String etag, String filename) {

  }

  @Override
  public void updateRetry(int id, Throwable e) {

  }

  @Override
  public void updatePending(int id) {

  }

}
