#!/usr/bin/env python3
# Builds the bundled SQLite files src/main/res/raw/<name> from src/main/sql/<name>.sql.
import os, sqlite3, sys
root = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main')
for name in ('syvilio_dtc', 'marstool', 'levelidtocar'):
    out = os.path.join(root, 'res', 'raw', name)
    if os.path.exists(out):
        os.remove(out)
    db = sqlite3.connect(out)
    with open(os.path.join(root, 'sql', name + '.sql'), encoding='utf-8') as f:
        db.executescript(f.read())
    db.commit()
    db.close()
