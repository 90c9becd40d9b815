CREATE TABLE uygulama (_id INTEGER PRIMARY KEY, isim TEXT, versiyon TEXT, url TEXT, link TEXT,
    paket TEXT, eposta TEXT, reklam TEXT, yeni TEXT);
INSERT INTO uygulama VALUES (1, 'Okul TV', '1', 'https://www.catalog.example/',
    'https://play.google.com/store/apps/details?id=com.app.ebaokultv', 'com.app.ebaokultv',
    'destek@catalog.example', '1', '1');

CREATE TABLE oylama (_id INTEGER PRIMARY KEY, durum TEXT);
INSERT INTO oylama VALUES (1, '1');

CREATE TABLE veriler (_id INTEGER PRIMARY KEY, altid INTEGER, isim TEXT,
    baslik TEXT, url TEXT);
INSERT INTO veriler (altid, isim, baslik, url) VALUES
    (27, 'İlkokul TV Web Sayfası', 'İlkokul TV', 'https://ilkokul.tv.example/'),
    (27, 'İlkokul TV Canlı Yayın', 'İlkokul TV Canlı', 'https://ilkokul.tv.example/canli.m3u8'),
    (28, 'Ortaokul TV Web Sayfası', 'Ortaokul TV', 'https://ortaokul.tv.example/'),
    (28, 'Ortaokul TV Canlı Yayın', 'Ortaokul TV Canlı', 'https://ortaokul.tv.example/canli.m3u8'),
    (29, 'Lise TV Web Sayfası', 'Lise TV', 'https://lise.tv.example/'),
    (29, 'Lise TV Canlı Yayın', 'Lise TV Canlı', 'https://lise.tv.example/canli.m3u8');
