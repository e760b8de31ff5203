#!/usr/bin/env python3
"""Writes src/main/assets/ituner.sqlite, the bundled radios database that createDaoSession
copies into place: the tables of the greenDAO DAOs (from their Properties), empty, and the two
settings that its checks read (schema 1.50.0, a server timestamp of 1, so the first sync
fetches everything)."""
import glob, os, re, sqlite3

DAOS = 'src/main/java/com/garlano/mytuner/dataprovider/db/greendao'
OUT = 'src/main/assets/ituner.sqlite'
TYPES = {'String': 'TEXT', 'Float': 'REAL', 'Double': 'REAL', 'float': 'REAL', 'double': 'REAL'}
PROP = re.compile(r'new Property\((\d+), (\w+)\.class, "\w+", (true|false), "(\w+)"\)')
# A user's selection is one row per entity, type and subtype: UserSelectionHelper finds and deletes
# it by those three and stores it with insertOrReplace, so playing a station again replaces its recent.
KEYS = {'user_selected_entities': ('ID', 'TYPE', 'SUBTYPE')}

os.makedirs(os.path.dirname(OUT), exist_ok=True)
if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
db.execute('PRAGMA page_size=1024')
for path in sorted(glob.glob(DAOS + '/GDAO*Dao.java')):
    src = open(path).read()
    table = re.search(r'TABLENAME = "(\w+)"', src).group(1)
    cols = sorted((int(i), c, TYPES.get(t, 'INTEGER') + (' PRIMARY KEY' if pk == 'true' else ''))
                  for i, t, pk, c in PROP.findall(src))
    key = [', UNIQUE (%s)' % ', '.join('"%s"' % c for c in KEYS[table])] if table in KEYS else []
    db.execute('CREATE TABLE "%s" (%s%s)' % (table, ', '.join('"%s" %s' % (c, d) for _, c, d in cols), ''.join(key)))
db.executemany('INSERT INTO settings (KEY, VALUE) VALUES (?, ?)',
               [('setting_key.database_version', '1.50.0'), ('setting_key.server_timestamp', '1')])
db.commit()
db.execute('VACUUM')
db.close()
