/*
 * Holds article upload tasks in two lists. pendingTasks is the run queue: runNext executes only
 * its first task, and that task's status callback removes it, moving it to deferredTasks when it
 * reports DEFERRED, then calls runNext again, so the chain continues until pending is empty.
 * Deferred tasks wait until enqueueLocalIds, enqueueArticle with shouldStart, or prioritize moves
 * them across.
 */
package com.nortetec.editor.sync;

import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.engine.impl.RealmManager;

import java.util.LinkedList;
import java.util.List;

public class UploadQueue {
    private LinkedList<UploadTask> deferredTasks;
    private LinkedList<UploadTask> pendingTasks;

    private static UploadQueue instance;

    private UploadQueue() {
        deferredTasks = new LinkedList<UploadTask>();
        pendingTasks = new LinkedList<UploadTask>();
    }

    public static UploadQueue getInstance() {
        if (instance == null) {
            instance = new UploadQueue();
        }
        return instance;
    }

    /**
     * Drops any deferred task for each id and appends a fresh pending task unless one is pending
     * already; nothing starts, so requeue follows with start. Example: ids [5, 7] with 5 deferred
     * and 7 pending leave 7 as is and give 5 a new task at the tail. A null list throws
     * NullPointerException.
     */
    public void enqueueLocalIds(List<Long> ids) {
        if (!ids.isEmpty()) {
            for (Long id : ids) {
                if (isDeferred(id)) {
                    removeDeferred(id);
                }
                if (!isPending(id)) {
                    pendingTasks.add(UploadTask.createPending(id));
                }
            }
        }
    }

    public void start() {
        runNext();
    }

    /**
     * Flags each pending task before dropping both lists; a request in flight still completes, and
     * its success callbacks see the flag and report DONE. Deferred tasks are dropped unflagged.
     */
    public void cancelAll() {
        for (UploadTask task : pendingTasks) {
            task.cancel();
        }
        pendingTasks.clear();
        deferredTasks.clear();
    }

    public void requeue(List<Long> ids) {
        enqueueLocalIds(ids);
        start();
    }

    public boolean contains(long localId) {
        return isDeferred(localId) || isPending(localId);
    }

    public UploadTask getTask(long localId) {
        UploadTask task = findDeferred(localId);
        if (task == null) {
            task = findPending(localId);
        }
        return task;
    }

    /**
     * Saves first so the task reads this copy from Realm when it runs. With shouldStart, a
     * deferred task moves to the tail, a pending one is cancelled and replaced by a new task at
     * the tail, and an unknown id is appended; without it the id is only deferred, once.
     */
    public void enqueueArticle(Article article, boolean shouldStart) {
        if (article != null) {
            RealmManager.getInstance().saveArticle(article);
            long localId = article.getLocalId();
            if (shouldStart) {
                if (isDeferred(localId)) {
                    promoteDeferred(localId);
                } else if (isPending(localId)) {
                    // A new task restarts the upload from the beginning with the article just
                    // saved.
                    UploadTask task = findPending(localId);
                    if (task != null) {
                        task.cancel();
                    }
                    pendingTasks.remove(task);
                    pendingTasks.add(UploadTask.createPending(localId));
                    runNext();
                } else {
                    pendingTasks.add(UploadTask.createPending(localId));
                    runNext();
                }
            } else {
                deferTask(localId);
            }
        }
    }

    /**
     * A deferred task goes to index 0 on an empty queue, else index 1, so a running head keeps its
     * place: pending [A running, B] plus deferred D gives [A, D, B]. A running pending task is not
     * moved.
     */
    public void prioritize(long localId) {
        UploadTask task = findDeferred(localId);
        if (task != null) {
            deferredTasks.remove(task);
            pendingTasks.add(pendingTasks.isEmpty() ? 0 : 1, task);
            runNext();
        } else {
            task = findPending(localId);
            if (task != null && task.getStatus() != UploadTask.STATUS_RUNNING) {
                // An idle head stays at the head; any other task goes right after it.
                int index = pendingTasks.indexOf(task) == 0 ? 0 : 1;
                pendingTasks.remove(task);
                pendingTasks.add(index, task);
                runNext();
            }
        }
    }

    /**
     * Does not call runNext; if the removed task was the running head, the queue continues when
     * that task's callback fires.
     */
    public void cancel(long localId) {
        UploadTask task = findDeferred(localId);
        if (task != null) {
            deferredTasks.remove(task);
        } else {
            task = findPending(localId);
            if (task != null) {
                task.cancel();
                pendingTasks.remove(task);
            }
        }
    }

    /**
     * A running head makes this a no-op, so extra calls are harmless, and a DONE head is dropped
     * unrun. Every status the callback reports leads to another runNext; failed tasks are dropped,
     * not retried.
     */
    private void runNext() {
        if (!pendingTasks.isEmpty()) {
            final UploadTask task = pendingTasks.get(0);
            if (task.getStatus() != UploadTask.STATUS_RUNNING) {
                if (task.getStatus() == UploadTask.STATUS_DONE) {
                    pendingTasks.remove(task);
                    runNext();
                } else {
                    task.execute(new TaskStatusListener() {
                        @Override
                        public void onStatusChanged(int status) {
                            if (status == UploadTask.STATUS_DEFERRED) {
                                pendingTasks.remove(task);
                                deferredTasks.add(task);
                            } else if (status == UploadTask.STATUS_FAILED || status == UploadTask.STATUS_SUCCESS || status == UploadTask.STATUS_DONE) {
                                pendingTasks.remove(task);
                            }
                            runNext();
                        }
                    });
                }
            }
        }
    }

    private boolean isDeferred(long localId) {
        boolean found = false;
        for (UploadTask task : deferredTasks) {
            if (task.getLocalId() == localId) {
                found = true;
                break;
            }
        }
        return found;
    }

    private boolean isPending(long localId) {
        boolean found = false;
        for (UploadTask task : pendingTasks) {
            if (task.getLocalId() == localId) {
                found = true;
                break;
            }
        }
        return found;
    }

    private UploadTask findDeferred(long localId) {
        if (!deferredTasks.isEmpty()) {
            for (UploadTask task : deferredTasks) {
                if (task.getLocalId() == localId) {
                    return task;
                }
            }
        }
        return null;
    }

    private UploadTask findPending(long localId) {
        if (!pendingTasks.isEmpty()) {
            for (UploadTask task : pendingTasks) {
                if (task.getLocalId() == localId) {
                    return task;
                }
            }
        }
        return null;
    }

    private void deferTask(long localId) {
        if (!isDeferred(localId)) {
            deferredTasks.add(UploadTask.createDeferred(localId));
        }
    }

    /**
     * Removing inside the for-each works only because the loop breaks right after; continuing
     * would throw ConcurrentModificationException.
     */
    private void removeDeferred(long localId) {
        for (UploadTask task : deferredTasks) {
            if (task.getLocalId() == localId) {
                deferredTasks.remove(task);
                break;
            }
        }
    }

    /**
     * Appends at the tail, unlike prioritize; the task keeps status DEFERRED, which runNext still
     * executes.
     */
    private void promoteDeferred(long localId) {
        final UploadTask task = findDeferred(localId);
        if (task != null) {
            deferredTasks.remove(task);
            pendingTasks.add(task);

            runNext();
        }
    }
}
