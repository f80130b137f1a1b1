#!/usr/bin/env python3
"""Stand-in for the identity server (IDM, OAuth2) that /idm calls; not the real server.

Answers, from the data in idm.json beside this file, the three calls of IdmGatewayImpl:
  POST /oauth2.0/accessTokenByJson?client_id=&client_secret=&grant_type=authorization_code&redirect_uri=&code=
       -> {"access_token": ..., "expires_in": 1800} for a known code and the right client (a code may be used again)
  POST /oauth2.0/profileByJson?access_token=   -> {"id": <IDM user id>, "attributes": {name, mail, mobile}}
  POST /users/sync                              -> {"users": [{userId, name, mail, mobile}, ...]}
Errors answer 400/401 with {"error": ...}. Usage: idm_server.py [port] (default 9180), on 127.0.0.1.
"""
import json
import os
import sys
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "idm.json"), encoding="utf-8") as f:
    DATA = json.load(f)
USERS = {u["userId"]: u for u in DATA["users"]}
TOKENS = {}  # access token -> IDM user id


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        raw = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json;charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def do_POST(self):
        self.rfile.read(int(self.headers.get("Content-Length") or 0))
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path == "/oauth2.0/accessTokenByJson":
            if q.get("client_id") != DATA["client_id"] or q.get("client_secret") != DATA["client_secret"]:
                return self.answer(401, {"error": "invalid_client"})
            if q.get("grant_type") != "authorization_code" or q.get("code") not in DATA["codes"]:
                return self.answer(400, {"error": "invalid_grant"})
            token = uuid.uuid4().hex
            TOKENS[token] = DATA["codes"][q["code"]]
            return self.answer(200, {"access_token": token, "expires_in": 1800})
        if url.path == "/oauth2.0/profileByJson":
            user = USERS.get(TOKENS.get(q.get("access_token")))
            if user is None:
                return self.answer(401, {"error": "expired_accessToken"})
            attributes = {k: user[k] for k in ("name", "mail", "mobile")}
            return self.answer(200, {"id": user["userId"], "attributes": attributes})
        if url.path == "/users/sync":
            return self.answer(200, {"users": DATA["users"]})
        self.answer(404, {"error": "not_found"})

    def log_message(self, fmt, *args):
        sys.stderr.write("idm stand-in: " + fmt % args + "\n")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 9180
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
