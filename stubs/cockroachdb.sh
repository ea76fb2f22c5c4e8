#!/bin/bash
# Stand-in for a CockroachDB server, for the tests and the example. No CockroachDB server can be
# had here; CockroachDB speaks PostgreSQL's wire protocol, so this runs Debian's PostgreSQL on
# localhost port 26257 with user root, password root.
# Usage: stubs/cockroachdb.sh start | stop   (as root)
set -e

DIR=${COCKROACHDB_STANDIN_DIR:-/tmp/cockroachdb-stand-in}
PORT=26257

as_postgres() {
  runuser -u postgres -- "$@"
}

bin_dir() {
  ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -n 1
}

case "$1" in
  start)
    if [ -z "$(bin_dir)" ]; then
      apt-get update
      DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
    fi
    BIN=$(bin_dir)
    if [ -f "$DIR/data/PG_VERSION" ] && as_postgres "$BIN/pg_ctl" status -D "$DIR/data" >/dev/null; then
      echo "stand-in server already runs on port $PORT"
      exit 0
    fi
    if [ ! -f "$DIR/data/PG_VERSION" ]; then
      mkdir -p "$DIR"
      chown postgres:postgres "$DIR"
      echo root | as_postgres tee "$DIR/pwfile" >/dev/null
      as_postgres "$BIN/initdb" -D "$DIR/data" -U root --pwfile="$DIR/pwfile" \
        --auth-host=scram-sha-256 --auth-local=scram-sha-256 >/dev/null
      rm -f "$DIR/pwfile"
    fi
    as_postgres "$BIN/pg_ctl" start -w -D "$DIR/data" -l "$DIR/server.log" \
      -o "-c listen_addresses=localhost -p $PORT -k $DIR"
    ;;
  stop)
    BIN=$(bin_dir)
    if [ -n "$BIN" ] && [ -f "$DIR/data/PG_VERSION" ]; then
      as_postgres "$BIN/pg_ctl" stop -w -D "$DIR/data" -m fast
    fi
    ;;
  *)
    echo "usage: $0 start|stop" >&2
    exit 2
    ;;
esac
