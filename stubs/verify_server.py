# Stand-in for the purchase verify server: prints each posted form's fields and always refuses (NG, never OK).
# Start: python3 stubs/verify_server.py [port]; it listens on 127.0.0.1, port 8080 by default.
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers['Content-Length'])).decode()
        for name, value in parse_qsl(body, keep_blank_values=True):
            print(f'{name}: {value}', flush=True)
        self.send_response(200)
        self.end_headers()
        self.wfile.write(b'NG\n')


HTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
