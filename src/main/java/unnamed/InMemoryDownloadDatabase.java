package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InMemoryDownloadDatabase implements DownloadDatabase {
  public final SparseArray<FileDownloadModel> modelsById = new SparseArray<>();
  public final SparseArray<List<DownloadSegment>> segmentsByTaskId = new SparseArray<>();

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

  public class EmptySegmentList implements SegmentList {

    @Override
    public Iterator<FileDownloadModel> iterator() {
      return new EmptyModelIterator();
    }

    @Override
    public void add(FileDownloadModel model) {

    }

    @Override
    public void insertAt(int index, FileDownloadModel model) {

    }

    @Override
    public void removeModel(FileDownloadModel model) {

    }

    @Override
    public void clear() {

    }
  }

  @Override
  public List<DownloadSegment> findSegments(int id) {
    List<DownloadSegment> result = new ArrayList<>();
    List<DownloadSegment> array;
    synchronized (segmentsByTaskId) {
      array = segmentsByTaskId.get(id);
    }
    if (array != null)
      result.addAll(array);
    return result;
  }

  public static class InMemoryDatabaseFactory implements DatabaseProvider.Factory {
    @Override
    public DownloadDatabase create() {
      return new InMemoryDownloadDatabase();
    }
  }

  public static InMemoryDatabaseFactory createFactory() {
    return new InMemoryDatabaseFactory();
  }

  @Override
  public void clear() {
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
  public void insertSegment(DownloadSegment segment) {
    int taskId = segment.getTaskId();
    List<DownloadSegment> array;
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
  public void updateSegment(int taskId, int index, long progressBytes) {
    List<DownloadSegment> array;
    synchronized (segmentsByTaskId) {
      array = segmentsByTaskId.get(taskId);
      if (array == null) return;
      for (DownloadSegment segment : array) {
        if (segment.getIndex() == index) {
          segment.setProgress(progressBytes);
          return;
        }
      }
    }
  }

  @Override
  public SegmentList newSegmentList() {
    return new EmptySegmentList();
  }

  @Override
  public void insert(FileDownloadModel model) {
    synchronized (modelsById) {
      modelsById.put(model.getId(), model);
    }
  }

  @Override
  public void updateTaskProgress(int id, long diffBytes) {
    remove(id);
  }

  @Override
  public void setTaskFileSize(int id, long total) {

  }

  @Override
  public void removeSegments(int id) {
    synchronized (segmentsByTaskId) {
      segmentsByTaskId.remove(id);
    }
  }

  @Override
  public boolean remove(int id) {
    synchronized (modelsById) {
      modelsById.remove(id);
    }
    return true;
  }

  @Override
  public void update(FileDownloadModel task) {
    if (task == null) {
      FileLogger.warn(this, "update but model == null!");
      return;
    }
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
  public void updateTaskInfo(int id, String url, long size, long lastmod, int code) {

  }

  @Override
  public void onTaskError(int id, Throwable throwable, long diffBytes) {

  }

  @Override
  public void deleteTask(int id) {

  }

  @Override
  public void setTaskTotal(int id, long total) {

  }

  @Override
  public void updateStatus(int id, int status) {

  }

  @Override
  public void updateTaskIdentity(int id, long total, String etag, String filename) {

  }

  @Override
  public void onError(int id, Throwable e) {

  }

  @Override
  public void clearTask(int id) {

  }

}
