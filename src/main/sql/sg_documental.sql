-- Esquema sg_documental: una fila por mensaje publicado, con su bandera envio (1 enviado, 0 pendiente)
CREATE DATABASE IF NOT EXISTS sg_documental;
USE sg_documental;

CREATE TABLE IF NOT EXISTS id5anulado (
  ano VARCHAR(10),
  id_circulo VARCHAR(20),
  id_proceso BIGINT,
  id_turno VARCHAR(40),
  fechaanulacion DATE,
  tipomensaje INT,
  anulado VARCHAR(255),
  envio INT
);

CREATE TABLE IF NOT EXISTS id5certiasociado (
  ano VARCHAR(10),
  id_circulo VARCHAR(20),
  id_proceso BIGINT,
  id_turno VARCHAR(40),
  nroturcer_ano VARCHAR(10),
  nroturcer_id_circulo VARCHAR(20),
  nroturcer_id_proceso BIGINT,
  nroturcer_id_turno VARCHAR(40),
  accion VARCHAR(255),
  fechaevento DATE,
  tipomensaje INT,
  envio INT
);

CREATE TABLE IF NOT EXISTS id5estado (
  ano VARCHAR(10),
  id_circulo VARCHAR(20),
  id_proceso BIGINT,
  id_turno VARCHAR(40),
  fase INT,
  usuario VARCHAR(100),
  fechacambio DATE,
  tipomensaje INT,
  envio INT
);

CREATE TABLE IF NOT EXISTS id5matricula (
  ano VARCHAR(10),
  id_circulo VARCHAR(20),
  id_proceso BIGINT,
  id_turno VARCHAR(40),
  numeromatricula BIGINT,
  accion VARCHAR(255),
  fechaevento DATE,
  tipomensaje INT,
  envio INT
);

CREATE TABLE IF NOT EXISTS id5turno (
  ano VARCHAR(10),
  id_circulo VARCHAR(20),
  id_proceso BIGINT,
  id_turno VARCHAR(40),
  fecharadicacion DATE,
  oficinaorigen VARCHAR(255),
  instrumento VARCHAR(255),
  numerodocumento VARCHAR(100),
  fechadocumento DATE,
  ciudad VARCHAR(100),
  numerorecibo BIGINT,
  usuario VARCHAR(100),
  solicitante VARCHAR(255),
  trnpdr_ano VARCHAR(10),
  trnpdr_id_circulo VARCHAR(20),
  trnpdr_id_proceso BIGINT,
  trnpdr_id_turno VARCHAR(40),
  tipomensaje INT,
  descinst VARCHAR(255),
  turncertasoc VARCHAR(40),
  envio INT
);
