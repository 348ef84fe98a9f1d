package de.talvano.common.actions;

/**
 * Adds no members to ExecutionFailedException; only the type differs.
 */
public final class PopupExecutionFailedException extends ExecutionFailedException
{
}
