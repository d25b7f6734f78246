#!/usr/bin/env python3
"""Stand-in for the mods catalog server, serving the catalog in catalog.json and the files in files/.

  GET /catalog/api/mods/index[?search=TEXT][&sort=title|created]  the mods, as the app's list reads them
  GET /catalog/api/mods/ID.json                                    one mod's detail data
  GET /catalog/api/app/links?package=P&language=L                  the other apps, titled in language L
  GET /catalog/files/NAME                                          an image or a mod file

URLs in the answers are built from the request's Host header, so they point back at this server.
Run: python3 stubs/catalog_server.py [port] (default 1628, on 127.0.0.1)."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, "files")
with open(os.path.join(HERE, "catalog.json"), encoding="utf-8") as f:
    CATALOG = json.load(f)
DETAIL_KEYS = ("html_descr", "html_recipe", "html_download")


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        base = "http://" + self.headers.get("Host", "127.0.0.1")
        path = url.path
        if path == "/catalog/api/mods/index":
            self.send_json(mod_list(base, query.get("search", ""), query.get("sort", "")))
        elif path.startswith("/catalog/api/mods/") and path.endswith(".json"):
            mod = find_mod(path[len("/catalog/api/mods/"):-len(".json")])
            if mod is None:
                self.send_error(404)
            else:
                detail = {k: mod[k] for k in DETAIL_KEYS if k in mod}
                if "file" in mod:
                    detail["file"] = base + "/catalog/files/" + mod["file"]
                self.send_json(detail)
        elif path == "/catalog/api/app/links":
            self.send_json(app_links(base, query.get("package", ""), query.get("language", "")))
        elif path.startswith("/catalog/files/"):
            self.send_file(os.path.basename(path))
        else:
            self.send_error(404)

    def send_json(self, value):
        self.send_body(json.dumps(value).encode("utf-8"), "application/json; charset=utf-8")

    def send_file(self, name):
        target = os.path.join(FILES, name)
        if not name or not os.path.isfile(target):
            self.send_error(404)
            return
        with open(target, "rb") as f:
            self.send_body(f.read(), "image/png" if name.endswith(".png") else "application/octet-stream")

    def send_body(self, body, content_type):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def find_mod(mod_id):
    return next((m for m in CATALOG["mods"] if str(m["id"]) == mod_id), None)


def mod_list(base, search, sort):
    mods = [m for m in CATALOG["mods"] if search.lower() in m["title"].lower()]
    if sort == "title":
        mods.sort(key=lambda m: m["title"].lower())
    elif sort == "created":
        mods.sort(key=lambda m: m["created"], reverse=True)
    return [{
        "id": m["id"],
        "title": m["title"],
        "descr": m["descr"],
        "versions": m["versions"],
        "image": base + "/catalog/files/" + m["image"],
        "tmp_json": base + "/catalog/api/mods/%d.json" % m["id"],
        "size": os.path.getsize(os.path.join(FILES, m["file"])) if "file" in m else 0,
    } for m in mods]


def app_links(base, package, language):
    links = []
    for app in CATALOG["apps"]:
        if app["package"] != package:
            titles = app["title"]
            title = titles.get(language) or titles.get(language.split("_")[0]) or titles["default"]
            links.append({"icon": base + "/catalog/files/" + app["icon"], "title": title, "href": app["href"]})
    return links


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 1628
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("catalog server on 127.0.0.1:%d" % port, flush=True)
    server.serve_forever()
