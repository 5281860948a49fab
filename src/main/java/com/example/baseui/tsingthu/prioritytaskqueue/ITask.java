/*
 * Declares a comparable task that carries priority, duration and sequence values through chaining
 * setters, with hooks to enqueue, run, finish, block and unblock it.
 */
package com.example.baseui.tsingthu.prioritytaskqueue;

public interface ITask extends Comparable<ITask> {

    ITask setPriority(int priority);

    int getPriority();

    ITask setDuration(int duration);

    int getDuration();

    void doTask();

    void enqueue();

    void finishTask();

    boolean getStatus();

    ITask setSequence(int sequence);

    int getSequence();

    void unLockBlock();

    void blockTask() throws Exception;
}
