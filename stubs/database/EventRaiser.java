// Stand-in for the realtime database client's value listener removal.
package database;

import query.QueryParams;

public final class EventRaiser implements Runnable {
    private final Repo repo;
    private final Object listener;
    private final QueryParams query;

    public EventRaiser(Repo repo, Object listener, QueryParams query) {
        this.repo = repo;
        this.listener = listener;
        this.query = query;
    }

    // Unregisters the listener if it listens at the query's path.
    @Override
    public void run() {
        repo.listeners.remove(listener, query.path);
    }
}
